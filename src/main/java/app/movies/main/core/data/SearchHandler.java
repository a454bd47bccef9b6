package app.movies.main.core.data;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_SearchActivity_FG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.movies.main.core.model.Movie;
import app.movies.main.core.ui.home.MovieAdapter;

/**
 * The reply to a search or list request, {"data": [movie, ...]}: the movies replace what the
 * search screen showed.
 */
public class SearchHandler implements Response.Listener<String>, Response.ErrorListener {

    public final Amritamshudbhava_SearchActivity_FG activity;

    public SearchHandler(Amritamshudbhava_SearchActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.movies.clear();
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                activity.movies.add(Movie.fromJson(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.resultList.setAdapter(new MovieAdapter(activity, activity.movies));
        if (activity.movies.isEmpty()) {
            activity.emptyView.setText("No movies found");
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.emptyView.setText("No connection");
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
