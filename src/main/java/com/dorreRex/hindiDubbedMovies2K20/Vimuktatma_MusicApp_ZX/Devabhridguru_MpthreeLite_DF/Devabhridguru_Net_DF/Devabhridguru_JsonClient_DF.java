/*
 * Fetches songs from two JSON sources over HTTP and turns each reply into a list of Mp3Bean,
 * always through parseSongs. Results go back through the caller's Vimuktatma_HttpCallback_web_MK:
 * onSuccess gets the list, and onFail gets any request or parse error. The MP3 search is one-shot.
 * The tube list is paged by a token kept in the static TubeListState.pageToken, which getTubeList
 * both reads and advances, so tube requests for one list should run one after another.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Net_DF;

import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF.Mp3Bean;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpCallback_web_MK;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.music.core.mp3.lite.state.TubeListState;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The two song sources. The MP3 list answers a search with all its songs,
 * {"songs":[{"title","artist","url","pic"}, …]}; the tube list answers one page at a time,
 * {"items":[…], "nextPageToken":"…"}, the token being empty on the last page.
 */
public class Devabhridguru_JsonClient_DF {
    public static final String MP3_LIST_URL = "http://lite-mp3.example/search";
    public static final String TUBE_LIST_URL = "http://lite-tube.example/list";

    /**
     * Searches the MP3 list for query.
     */
    public static void getRildsMP3List(String query, final Vimuktatma_HttpCallback_web_MK<List<Mp3Bean>> httpCallback) {
        // The query is percent-encoded, so "tum hi ho" is sent as ?q=tum%20hi%20ho.
        new GetBuilder()
                .url(MP3_LIST_URL + "?q=" + Uri.encode(query))
                .build()
                .execute(new Callback<List<Mp3Bean>>() {
                    @Override
                    public List<Mp3Bean> parseNetworkResponse(Response response, int id) throws Exception {
                        // Parsing happens inside parseNetworkResponse, so a missing "songs" array
                        // or a bad song throws here and never reaches onResponse.
                        return parseSongs(new JSONObject(response.body().string()).getJSONArray("songs"));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        httpCallback.onFail(e);
                    }

                    @Override
                    public void onResponse(List<Mp3Bean> response, int id) {
                        httpCallback.onSuccess(response);
                    }
                });
    }

    /**
     * Asks the tube list of the given type for the page of query that TubeListState.pageToken
     * names, and keeps the token of the page after it there.
     */
    public static void getTubeList(String type, String query, final Vimuktatma_HttpCallback_web_MK<List<Mp3Bean>> httpCallback) {
        // The current token is sent whatever the query is; nothing here resets it when the query
        // changes.
        new GetBuilder()
                .url(TUBE_LIST_URL + "?type=" + Uri.encode(type) + "&q=" + Uri.encode(query) + "&pageToken=" + Uri.encode(TubeListState.pageToken))
                .build()
                .execute(new Callback<JSONObject>() {
                    @Override
                    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
                        return new JSONObject(response.body().string());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        httpCallback.onFail(e);
                    }

                    @Override
                    public void onResponse(JSONObject response, int id) {
                        List<Mp3Bean> songs;
                        try {
                            // This parse runs after the response has already been handed over, so
                            // its JSONException is caught by hand and passed to onFail. The early
                            // return leaves pageToken unchanged, so the same page can be asked for
                            // again.
                            songs = parseSongs(response.getJSONArray("items"));
                        } catch (JSONException e) {
                            httpCallback.onFail(e);
                            return;
                        }
                        // optString gives "" when nextPageToken is absent, the same as the empty
                        // token of a last page.
                        TubeListState.pageToken = response.optString("nextPageToken");
                        httpCallback.onSuccess(songs);
                    }
                });
    }

    /**
     * Builds songs in array order, and an empty array gives an empty list. title and url are
     * required, so one item lacking either throws and fails the whole page. A missing artist
     * becomes "" and a missing pic becomes null.
     */
    public static List<Mp3Bean> parseSongs(JSONArray array) throws JSONException {
        List<Mp3Bean> songs = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            Mp3Bean song = new Mp3Bean();
            song.title = item.getString("title");
            song.artist = item.optString("artist");
            song.url = item.getString("url");
            song.pic = item.optString("pic", null);
            songs.add(song);
        }
        return songs;
    }
}
