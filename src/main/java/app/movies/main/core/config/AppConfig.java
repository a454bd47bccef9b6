package app.movies.main.core.config;

/**
 * Settings of the FG home, detail and search screens: the movie API, ad ids and the interstitial
 * counter.
 */
public class AppConfig {
    public static String apiPath = "api";
    public static String apiBaseUrl = "http://fgapi.example/api/";
    public static String tokenSecret = "YOUR_API_TOKEN_SECRET";
    public static String defaultScript = "default";
    public static String bannerPlacementId = "YOUR_FACEBOOK_BANNER_ID";
    public static String interstitialPlacementId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static int adShowCount = 0;
    public static int adShowLimit = 3;
}
