/*
 * Holds plain static fields rather than constants, so any screen may read or overwrite them, and
 * each goes back to the value written here when the process restarts. The counters therefore count
 * within one run only.
 */
package lib.music.app.data.config;

/**
 * The remote config and search addresses, ad ids and ad counters of the MV music screens.
 */
public class AppConfig {
    /** The JSON the splash reads its settings from. */
    public static String configUrl = "https://api.mvmusic.example/config.json";
    /** Answers {@code ?q=} with a JSON array of songs ({@code title}, {@code url}, {@code image}). */
    public static String searchUrl = "https://api.mvmusic.example/search";
    /**
     * These placement ids are handed to the ad networks exactly as written unless other code
     * replaces them.
     */
    public static String bannerAdUnitId = "mv_banner_placement";
    public static String interstitialAdUnitId = "mv_interstitial_placement";
    public static String rewardedAdUnitId = "mv_rewarded_video_unit";
    /** The AdMob banner shown when a Facebook banner fails. */
    public static String admobBannerId = "mv_admob_banner";
    /** Counts the result and player screens that set up their ads. */
    public static int adShowCount = 0;
    public static int adShowLimit = 2;
    /** Downloads since the last rewarded video; the next one asks for a video when it is above 0. */
    public static int rewardCounter = 0;
}
