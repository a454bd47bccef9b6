/*
 * Mutable static settings: two Facebook placement ids, a counter that starts at 0 and an interval
 * of 2. Any class can read or change them.
 */
package app.music.player.ads.config;

/**
 * Facebook ad ids of the music main screen and the count of its openings since the start.
 */
public class AppConfig {
    public static String bannerPlacementId = "music_main_banner_placement";
    public static String interstitialPlacementId = "music_main_interstitial_placement";
    public static int adCounter = 0;
    public static int interstitialInterval = 2;
}
