/*
 * Writable static settings for the recent posts interstitial: the chosen network name and one id
 * per network.
 */
package app.main.core.ads.config;

/**
 * Interstitial settings of the recent posts tab.
 */
public class AppConfig {
    public static String adNetwork = "facebook";
    public static String fbInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
}
