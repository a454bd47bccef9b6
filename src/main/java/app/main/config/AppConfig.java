/*
 * Mutable static settings read by the tab and search screens: the ad network to use, a banner and
 * an interstitial id for each network, and a tab switch held as the string "1".
 */
package app.main.config;

/**
 * Settings of the tab screens and the search screen: ad network and ids, and whether all three tabs
 * show.
 */
public class AppConfig {
    public static String adNetwork = "facebook";
    public static String fbBannerId = "YOUR_FACEBOOK_BANNER_ID";
    public static String fbInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String allTabsEnabled = "1";
}
