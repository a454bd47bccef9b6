/*
 * Holds the start screens' settings as static mutable fields, so every screen and listener shares
 * one copy for the life of the process. The instance part wraps the default SharedPreferences and
 * one Editor created at construction. Callers put values through that editor and must commit it,
 * as MovieInstallClickListener does with "appnew".
 */
package app.movies.shared.common.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

/**
 * Settings of the start screens: ad ids, the shared interstitial counter, the flags that show each
 * entry (compared with "true") and the promoted new app. An instance wraps the default preferences.
 */
public class AppConfig {
    public static String nativeAdId = "start-native-placement";
    public static String bannerAdId = "start-banner-placement";
    public static String interstitialAdId = "start-interstitial-placement";
    public static String admobBannerId = "start-admob-banner";
    /**
     * The counter starts at 0 and the interval at 2. Both are static and not stored, so they carry
     * over between screens but reset when the process restarts.
     */
    public static int adCount = 0;
    public static int adInterval = 2;

    public static String rateVisible = "true";
    public static String musicHdMovieVisible = "true";
    public static String liteVisible = "true";
    public static String tinyDataVisible = "true";
    public static String hdMovieNewVisible = "true";

    public static String newAppEnabled = "true";
    public static String appLink = "https://promo.example/app";
    public static String appName = "Our New App";
    public static String appUsers = "100K+ users";
    public static String appDescription = "Movies and music in one place, free to try.";
    /** The promoted app's icon: a plain green square. */
    public static Bitmap appIcon = Bitmap.createBitmap(new int[]{0xFF43A047}, 1, 1, Bitmap.Config.ARGB_8888);
    public static String firstSlide = "https://promo.example/slides/1.png";
    public static String secondSlide = "https://promo.example/slides/2.png";
    public static String thirdSlide = "https://promo.example/slides/3.png";
    public static String fourthSlide = "https://promo.example/slides/4.png";
    public static String fifthSlide = "https://promo.example/slides/5.png";

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    /**
     * getDefaultSharedPreferences returns the app-wide default file, so all instances see the same
     * stored values. Each instance has its own editor, and its pending edits are lost unless that
     * same editor commits them.
     */
    public AppConfig(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }
}
