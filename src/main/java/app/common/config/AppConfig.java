/*
 * Holds the non-final static store address that UpdateDialogListener opens.
 */
package app.common.config;

public class AppConfig {
    /** The app's store page, opened to rate or update it. */
    public static String RATE_APP_URL = "https://play.google.com/store/apps/details?id=com.dorreRex.hindiDubbedMovies2K20";
}
