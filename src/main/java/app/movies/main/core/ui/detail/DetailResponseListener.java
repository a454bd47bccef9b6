package app.movies.main.core.ui.detail;

import com.android.volley.Response;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_DetailNewsActivity_FG;

import org.json.JSONException;
import org.json.JSONObject;

import app.movies.main.core.model.Movie;

/**
 * The reply to getDetail: {"data": {movie, "streams": [{"quality", "url"}, ...]}}. The first stream
 * is the one played and downloaded.
 */
public class DetailResponseListener implements Response.Listener<String> {

    public final Amritamshudbhava_DetailNewsActivity_FG activity;

    public DetailResponseListener(Amritamshudbhava_DetailNewsActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            activity.showMovie(Movie.fromJson(data), data.getJSONArray("streams").getJSONObject(0).getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showError("This movie cannot be shown.");
        }
    }
}
