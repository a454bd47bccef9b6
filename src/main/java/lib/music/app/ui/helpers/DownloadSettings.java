/*
 * A static default of false that is not saved, so every restart resets it.
 */
package lib.music.app.ui.helpers;

/**
 * Where the player's downloads go: the "/Download" folder by name, or the platform's public
 * Downloads folder.
 */
public class DownloadSettings {
    public static boolean useDownloadFolder = false;
}
