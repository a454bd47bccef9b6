/*
 * Truncates to whole seconds and never rolls over into hours: 3725000 ms gives "62:05".
 */
package com.media.common.util.time.text;

import java.util.Locale;

/**
 * Formats durations for display.
 */
public final class TimeFormat {

    /**
     * @param millis a duration in milliseconds
     * @return the duration as minutes and seconds, for example 185000 gives "3:05"
     */
    public static String format(long millis) {
        // 185999 ms also gives "3:05", since the division drops the partial second.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
