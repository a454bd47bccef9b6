/*
 * Switches are kept as text such as "1" rather than booleans. Every field is a non-final static
 * that any code may reassign.
 */
package app.data.config;

/**
 * Settings of the movie/TV app's start: the storage permission step and the "Support Us" dialog.
 */
public class AppConfig {
    public static String permissionRequired = "1";
    public static String houseAdEnabled = "1";
    public static String houseAdMessage = "Enjoying the app? Support us with a rating on the Play Store.";
    public static String houseAdNegativeButton = "Later";
}
