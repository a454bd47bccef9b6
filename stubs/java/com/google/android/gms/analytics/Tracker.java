// Stand-in for Google Analytics' Tracker: keeps the hits it is sent in a list, sends nothing.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final int configResId;
    private final List<Map<String, String>> hits = new ArrayList<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void send(Map<String, String> params) {
        hits.add(new HashMap<>(params));
    }
}
