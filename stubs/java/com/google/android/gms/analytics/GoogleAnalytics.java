// Stand-in for Google Analytics' GoogleAnalytics: keeps its settings and trackers, sends nothing.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final List<Tracker> trackers = new ArrayList<>();
    private int localDispatchPeriod;
    private Application reportedApplication;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public void enableAutoActivityReports(Application application) {
        reportedApplication = application;
    }

    /**
     * The configuration resource is never read here, while Google Analytics loads it to set the
     * tracking id and options.
     */
    public Tracker newTracker(int configResId) {
        Tracker tracker = new Tracker(configResId);
        trackers.add(tracker);
        return tracker;
    }
}
