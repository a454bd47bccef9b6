/*
 * Writable static settings shared by the web MP3 browser screens: Facebook placement ids, an AdMob
 * fallback id, a load counter with its threshold, the start page and the download folder name.
 * downloadFolder is joined to the public Downloads directory both when the player opens and when
 * the downloads list is read, so both use the same folder.
 */
package app.media.core.common.ads;

/**
 * Ad ids, the interstitial counter and the home page of the web MP3 browser.
 */
public class AdConfig {
    public static String bannerPlacementId = "web_banner_placement";
    public static String interstitialPlacementId = "web_interstitial_placement";
    public static String nativePlacementId = "web_native_placement";
    /** The AdMob banner shown when a Facebook banner fails. */
    public static String admobBannerId = "web_admob_banner";
    /** Counts the screens that set up their ads. */
    public static int adLoadCount = 0;
    public static int interstitialThreshold = 2;
    /** Loaded when "go" is chosen with an empty address. */
    public static String homeUrl = "http://mp3web.example/";
    /** The folder, in the public Downloads folder, that downloads go to and that lists them. */
    public static String downloadFolder = "MP3 Downloader";
}
