/*
 * Search source for a JSONP API built on SearchSite. buildSearchUrl fills a query template with a
 * generated callback name, the current time and an XOR-encoded copy of that callback. parseSongs
 * turns the results array into entries whose songUri holds each item's url field. getSongUrl then
 * resolves that value to a playable URL with a second request. Both requests share
 * createCallbackName and xorEncode, and the template getters return the same strings that the two
 * URL builders write inline.
 */
package app.scraper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.playlist.db.AppEntry;
import app.playlist.db.SearchSource;

public class Mp3DirectSource extends SearchSite {
    /**
     * Formats megabytes with at most two decimals and no trailing zeros, for example 5.5 or 3.14.
     */
    public DecimalFormat format = new DecimalFormat("0.##");

    @Override
    public String getSongUrl(AppEntry playlistItem) {
        // songUri holds the download id. Any failure of the request or the parsing returns an
        // empty string instead of throwing.
        try {
            String downloadId = playlistItem.songUri;

            // The same millisecond value is used as the callback suffix and as the _ parameter.
            Long currentMs = new Date().getTime();
            String callback = createCallbackName();

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("{callback}", callback + "_" + currentMs.toString());
            params.put("{time}", currentMs.toString());
            // The id is XOR-encoded with the key "new" and sent as hex digits.
            params.put("{id}", xorEncode(downloadId, "new"));
            String downloadUrlPattern = formatUrl(getScheme(), getHost(), "/api/data_api_new.cgi", "jsoncallback={callback}&id={id}&r=new&format=json&_={time}", params);

            // A new client is built on each call, with the HTTP params and headers that come from
            // the base class.
            HttpClient httpClient = new DefaultHttpClient(createHttpParams());
            HttpUriRequest downloadRequest = new HttpGet(downloadUrlPattern);
            downloadRequest.setHeaders(createHeaders().toArray(new Header[0]));
            HttpResponse downloadResponse = httpClient.execute(downloadRequest);
            String downloadResponseString = EntityUtils.toString(downloadResponse.getEntity(), "UTF-8");

            // If the response has no song object, song is null and the resulting exception is
            // caught, so the method returns an empty string.
            JSONObject responseObject = parseJson(downloadResponseString);
            JSONObject song = responseObject.optJSONObject("song");
            // optString gives an empty string when the song has no url, so that case also ends in
            // an empty result.
            String url = song.optString("url");
            if (url != null) {
                return url;
            }
        } catch (Exception e) {
        }
        return "";
    }

    @Override
    public List<AppEntry> parseSongs(String response) throws JSONException {
        List<AppEntry> songs = new ArrayList<AppEntry>();
        JSONObject jsonObject = parseJson(response);
        // Only the results array is read; without one the returned list is empty.
        JSONArray results = jsonObject.optJSONArray("results");
        if (results != null) {
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.optJSONObject(i);
                if (item != null) {
                    AppEntry playlistItem = new AppEntry();
                    playlistItem.source = SearchSource.MP3DIRECT;
                    // The shortened title is stored in displayTitle and copied to title.
                    playlistItem.displayTitle = shortenTitle(item.optString("title"));
                    playlistItem.title = playlistItem.displayTitle;
                    playlistItem.artist = shortenTitle(item.optString("artist"));
                    String sizeString = item.optString("size");
                    if (sizeString != null) {
                        // A missing or non-numeric size reads as NaN, and the song is kept without
                        // one.
                        Double bytes = item.optDouble("size");
                        if (!bytes.isNaN()) {
                            // Example: 5767168 bytes / 1048576 = 5.5, stored as "5.5MB".
                            playlistItem.size = format.format(bytes / 1048576.0) + "MB";
                        }
                    }
                    playlistItem.songUri = item.optString("url");
                    // Items with an empty url are dropped, so every returned entry has a non-empty
                    // songUri.
                    if (playlistItem.songUri != null && playlistItem.songUri.length() > 0) {
                        songs.add(playlistItem);
                    }
                }
            }
        }
        return songs;
    }

    @Override
    public SearchSource getSource() {
        return SearchSource.MP3DIRECT;
    }

    public final String createCallbackName() {
        String callback = "jQuery172013375281911";
        // Appends six random digits to a fixed prefix. Each digit is 0 to 8, because the floor of
        // random()*9 never reaches 9.
        for (int i = 0; i < 6; i++) {
            callback += (int) Math.floor(Math.random() * 9);
        }
        return callback;
    }

    // XORs each character with the repeating key and writes it as two hex digits
    public final String xorEncode(String text, String key) {
        String encoded = "";
        for (int i = 0; i < text.length(); i++) {
            String hexstring = Integer.toHexString(text.charAt(i) ^ key.charAt(i % key.length()));
            // A result below 16 gets a leading zero. For example, 'a' (0x61) XOR 'n' (0x6e) gives
            // 0xf, written "0f", so each character below 256 becomes two digits.
            encoded += (hexstring.length() == 1 ? "0" + hexstring : hexstring);
        }
        return encoded;
    }

    @Override
    public String buildSearchUrl(String search, Integer page) {
        Long currentMs = new Date().getTime();
        String callback = createCallbackName();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("{callback}", callback + "_" + currentMs.toString());
        params.put("{search}", search);
        params.put("{time}", currentMs.toString());
        // y is the callback name XOR-encoded with the key "mdt", so it changes with every new
        // random callback.
        params.put("{y}", xorEncode(callback, "mdt"));

        // Scheme, host, path and query are written here directly and match what getScheme,
        // getHost, getSearchPath and getQueryTemplate return.
        String result = formatUrl("https", "db.mp3.direct", "/api/search_api.cgi", "jsoncallback={callback}&qry={search}&format=json&mh=20&where=mdt&rel=new&r=https://www.google.com&y={y}&_={time}", params);
        return result;
    }

    @Override
    public String getPathPrefix() {
        return "/api/data_api_new.cgi";
    }

    @Override
    public String getQueryPrefix() {
        return "jsoncallback={callback}&id={id}&r=new&format=json&_={time}";
    }

    @Override
    public String getHost() {
        return "db.mp3.direct";
    }

    @Override
    public String getSearchPath() {
        return "/api/search_api.cgi";
    }

    @Override
    public String getQueryTemplate() {
        return "jsoncallback={callback}&qry={search}&format=json&mh=20&where=mdt&rel=new&r=https://www.google.com&y={y}&_={time}";
    }

    @Override
    public String getScheme() {
        return "https";
    }
}
