/*
 * Builds the headers for streaming a song. Each call returns a new list.
 */
package app.stream;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import app.playlist.db.AppEntry;

/**
 * Request headers for streaming a song.
 */
public class StreamResolver {

    /** The headers of the song's search site; a local song needs none. */
    public static Iterable<Header> resolveHeaders(AppEntry song) {
        List<Header> headers = new ArrayList<>();
        // Without a source or a scraper the list stays empty, never null.
        if (song.source != null && song.source.scraper != null) {
            headers.addAll(song.source.scraper.createHeaders());
        }
        return headers;
    }
}
