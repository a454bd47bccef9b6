/*
 * Holds mutable static ad settings and one address string for the whole app. None of the fields
 * are final, so any code may change them. GenreBannerListener reads admobBannerId for its fallback
 * banner.
 */
package app;

/**
 * Ad settings of the Movielove screens. An interstitial is shown once adCounter passes adInterval.
 */
public class AppConfig {
    public static String bannerPlacementId = "movielove-banner-placement";
    public static String interstitialPlacementId = "movielove-interstitial-placement";
    public static String admobBannerId = "movielove-admob-banner";
    public static int adCounter = 0;
    public static int adInterval = 3;
    /** The address of the current connection, as the ISP lookup reports it. */
    public static String ipAddress = "";
}
