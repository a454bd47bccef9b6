/*
 * Static ad settings for the MV music main screen, kept apart from the other AppConfig of the same
 * name. setupCount lives as long as the process and starts at zero.
 */
package app.music.core.config.ads;

/**
 * Ad ids and the interstitial counter of the MV music main screen.
 */
public class AppConfig {
    public static String bannerPlacementId = "mv_main_banner_placement";
    public static String interstitialPlacementId = "mv_main_interstitial_placement";
    /** The AdMob banner shown when a Facebook banner fails. */
    public static String admobBannerId = "mv_main_admob_banner";
    /** Counts the main screens that set up their ads. */
    public static int setupCount = 0;
    public static int interstitialThreshold = 2;
}
