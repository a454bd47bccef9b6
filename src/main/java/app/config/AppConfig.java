/*
 * Holds one non-final static switch, kept as text rather than as a boolean.
 */
package app.config;

public class AppConfig {
    /** "1" lets the detail screen's poster start playback. */
    public static String playEnabled = "1";
}
