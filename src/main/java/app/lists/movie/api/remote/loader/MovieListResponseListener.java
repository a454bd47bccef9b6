/*
 * Handles the reply to a movie list request: the movies in "data" are appended to the caller's
 * list, the raw reply is cached under the callback's type, and the callback is told about success
 * or failure.
 */
package app.lists.movie.api.remote.loader;

import android.app.Activity;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.movies.main.core.model.Movie;
import app.movies.main.core.ui.home.MoviesRequestCallback;

/**
 * The reply to a movie list request: {"data": [movie, ...]}.
 */
public class MovieListResponseListener implements Response.Listener<String>, Response.ErrorListener {

    public final Activity activity;
    public final ArrayList<Movie> movies;
    public final MoviesRequestCallback callback;

    public MovieListResponseListener(Activity activity, ArrayList<Movie> movies, MoviesRequestCallback callback) {
        this.activity = activity;
        this.movies = movies;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A reply that is not a JSON object, or has no "data" array, throws here and is
            // reported as a failure.
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                // Movies are appended, so a list that already holds entries keeps them.
                movies.add(Movie.fromJson(data.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onMoviesFailed();
            return;
        }
        // Written only after every entry has parsed, so the "mycache" preferences hold only
        // replies that parsed. A later write with the same type replaces the earlier one.
        activity.getSharedPreferences("mycache", Context.MODE_PRIVATE).edit().putString(callback.type, response).commit();
        callback.onMoviesLoaded(movies);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A network or HTTP error reports a failure and writes nothing to the cache.
        callback.onMoviesFailed();
    }
}
