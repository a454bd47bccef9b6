package movies.app.core.base.config;

/**
 * Settings of the FG genres and download screens: the catalogue API, ad ids and the interstitial
 * counter.
 */
public class AppConfig {
    public static String catalogBaseUrl = "http://fgapi.example/catalog/";
    public static String bannerPlacementId = "YOUR_FACEBOOK_BANNER_ID";
    public static String interstitialPlacementId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static int adCounter = 0;
    public static int adThreshold = 3;
}
