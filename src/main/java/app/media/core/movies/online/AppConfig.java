/*
 * Static ad ids of the featured movies screen, plus a counter and its limit. The counter starts at
 * zero and any code can change it.
 */
package app.media.core.movies.online;

/**
 * Ad settings of the featured movies screen. An interstitial is shown once adCounter passes
 * adCounterLimit.
 */
public class AppConfig {
    public static String facebookBannerId = "featured-banner-placement";
    public static String facebookInterstitialId = "featured-interstitial-placement";
    public static String admobBannerId = "featured-admob-banner";
    public static int adCounter = 0;
    public static int adCounterLimit = 3;
}
