/*
 * Settings held as static mutable fields, so a write from any screen changes the value for every
 * screen in the process. playEnabled is a string flag, not a boolean.
 */
package app.movies.main.data.config;

/**
 * Settings of the detail, seasons and category screens: ad network and ids, and whether play and
 * download show.
 */
public class AppConfig {
    public static String adNetwork = "facebook";
    public static String fbBannerId = "YOUR_FACEBOOK_BANNER_ID";
    public static String fbInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String playEnabled = "1";
}
