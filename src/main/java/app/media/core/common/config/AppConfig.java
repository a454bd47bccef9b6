/*
 * Static settings for the store link used as the house ad, and four ad switches that are held as
 * the string "1" and can be changed at run time.
 */
package app.media.core.common.config;

/**
 * The "Support Us" link and the ad flags the ISP lookup turns off.
 */
public class AppConfig {
    public static String houseAdUrl = "https://play.google.com/store/apps/details?id=com.dorreRex.hindiDubbedMovies2K20";
    public static String adsEnabled = "1";
    public static String interstitialsEnabled = "1";
    public static String ispAdsEnabled = "1";
    public static String ispInterstitialsEnabled = "1";
}
