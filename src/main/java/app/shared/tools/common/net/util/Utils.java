/*
 * Static helpers for the song service. One picks the URL a song is fetched from, and the other
 * closes a stream while swallowing failures.
 */
package app.shared.tools.common.net.util;

import java.io.Closeable;

import app.playlist.db.AppEntry;

/**
 * Network helpers of the song download service.
 */
public class Utils {

    /** The URL a song is fetched from: its search site resolves it, a local song keeps its own. */
    public static String resolveUrl(AppEntry song) {
        // The scraper decides only when both a source and its scraper are present. Otherwise
        // songUri is returned unchanged.
        if (song.source != null && song.source.scraper != null) {
            return song.source.scraper.getSongUrl(song);
        }
        return song.songUri;
    }

    /** Closes the stream, ignoring a null one and any error. */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception ignored) {
        }
    }
}
