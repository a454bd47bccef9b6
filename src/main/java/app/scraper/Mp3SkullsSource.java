/*
 * Search source for a JSON API built on SearchSite. The response is a top-level array, and each
 * object becomes an entry whose songUri is built from the item's b64 value. The getters give the
 * search path and query template, and the download path and query prefix that holds the {b64}
 * placeholder.
 */
package app.scraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.playlist.db.AppEntry;
import app.playlist.db.SearchSource;

public class Mp3SkullsSource extends SearchSite {

    @Override
    public List<AppEntry> parseSongs(String response) throws JSONException {
        List<AppEntry> songs = new ArrayList<AppEntry>();
        // The whole response must parse as a JSON array, or JSONException reaches the caller;
        // elements that are not objects are skipped.
        JSONArray jsonArray = new JSONArray(response);
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject item = jsonArray.optJSONObject(i);
            if (item != null) {
                AppEntry playlistItem = new AppEntry();
                playlistItem.source = SearchSource.MP3SKULL;
                // The shortened title is stored in displayTitle and copied to title. The
                // duration and bpm fields are stored in duration and bitrate as shown.
                playlistItem.displayTitle = shortenTitle(item.optString("title"));
                playlistItem.title = playlistItem.displayTitle;
                // size, duration and bpm are kept as the strings the API sends, with no byte
                // conversion like the other JSON source does.
                playlistItem.size = item.optString("size");
                playlistItem.duration = item.optString("duration");
                playlistItem.bitrate = item.optString("bpm");
                HashMap<String, String> params = new HashMap<>();
                // Only the "b64" value is handed to buildUrl. Items whose built songUri is
                // null or empty are dropped.
                params.put("{b64}", item.optString("b64"));
                playlistItem.songUri = buildUrl(params);
                if (playlistItem.songUri != null && playlistItem.songUri.length() > 0) {
                    songs.add(playlistItem);
                }
            }
        }
        return songs;
    }

    @Override
    public SearchSource getSource() {
        return SearchSource.MP3SKULL;
    }

    @Override
    public String getPathPrefix() {
        return "/download/4shared";
    }

    @Override
    public String getQueryPrefix() {
        // {b64} is the only placeholder here and matches the key put into the params map in
        // parseSongs.
        return "d={b64}";
    }

    @Override
    public String getHost() {
        return "mp3skulls.to";
    }

    @Override
    public String getSearchPath() {
        return "/search/4shared";
    }

    @Override
    public String getQueryTemplate() {
        return "q={search}&v=0.1";
    }

    @Override
    public String getScheme() {
        return "https";
    }
}
