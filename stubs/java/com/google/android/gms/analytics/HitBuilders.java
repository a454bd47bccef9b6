// Stand-in for Google Analytics' HitBuilders (the screen-view builder the app uses).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class ScreenViewBuilder {
        private final Map<String, String> params = new HashMap<>();

        public ScreenViewBuilder() {
            params.put("&t", "screenview");
        }

        public ScreenViewBuilder set(String paramName, String paramValue) {
            params.put(paramName, paramValue);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}
