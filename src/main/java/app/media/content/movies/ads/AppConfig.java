/*
 * Static AdMob banner and interstitial ids, plus a writable counter that starts at zero and is
 * shared across the app.
 */
package app.media.content.movies.ads;

/**
 * AdMob ids of the fallback banners and interstitials, and the count of actions since the last
 * interstitial.
 */
public class AppConfig {
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static int interstitialCounter = 0;
}
