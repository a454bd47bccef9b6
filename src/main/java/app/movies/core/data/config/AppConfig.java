package app.movies.core.data.config;

/**
 * Settings of the movie/TV main screen: banner network and ids, drawer items, rating and update
 * prompts.
 */
public class AppConfig {
    public static String adNetwork = "facebook";
    public static String facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
    public static String admobBannerId = "YOUR_ADMOB_BANNER_ID";
    public static String drawerItemsEnabled = "1";
    public static String customRateEnabled = "1";
    public static String customRateMessage = "Like the app? Please rate us.";
    public static String updateAvailable = "0";
    public static String updateMessage = "A new version is out. Please update to keep watching.";
}
