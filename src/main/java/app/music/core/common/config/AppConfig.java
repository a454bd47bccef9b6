/*
 * Mutable static settings shared across screens: Facebook placement ids, the AdMob unit id, and
 * counters with matching thresholds. Because they are static, the counters persist for the life of
 * the process and return to zero only when it restarts.
 */
package app.music.core.common.config;

/**
 * Ad ids and the interstitial counters of the MP3 Lite screens and the music search screen.
 */
public class AppConfig {
    public static String bannerPlacementId = "music_banner_placement";
    public static String interstitialPlacementId = "music_interstitial_placement";
    /** The AdMob banner shown when a Facebook banner fails. */
    public static String admobBannerId = "music_admob_banner";
    /** Counts the MP3 Lite screens that set up their ads. */
    public static int adShowCount = 0;
    public static int adShowThreshold = 2;
    /** Counts the music search screens that set up their ads. */
    public static int loadCount = 0;
    public static int interstitialThreshold = 2;
}
