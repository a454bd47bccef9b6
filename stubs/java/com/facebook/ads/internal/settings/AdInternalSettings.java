// Stand-in for Facebook Audience Network's AdInternalSettings: keeps the test devices it is given.
package com.facebook.ads.internal.settings;

import java.util.ArrayList;
import java.util.List;

public class AdInternalSettings {
    private static final List<String> testDevices = new ArrayList<>();

    public static void addTestDevice(String deviceIdHash) {
        // The id is only stored here; the real call marks the device to get test ads.
        testDevices.add(deviceIdHash);
    }
}
