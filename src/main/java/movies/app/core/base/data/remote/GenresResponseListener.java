package movies.app.core.base.data.remote;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import movies.app.core.base.model.Genre;
import movies.app.core.base.view.listener.GenresLoadCallback;

/**
 * The reply to getCatlist, {"data": [{"id", "name", "image"}, ...]}, added to the genre list.
 */
public class GenresResponseListener implements Response.Listener<String> {

    public final ArrayList<Genre> genres;
    public final GenresLoadCallback callback;

    public GenresResponseListener(ArrayList<Genre> genres, GenresLoadCallback callback) {
        this.genres = genres;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject obj = data.getJSONObject(i);
                genres.add(new Genre(obj.getString("id"), obj.getString("name"), obj.getString("image")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onGenresFailed();
            return;
        }
        callback.onGenresLoaded(genres);
    }
}
