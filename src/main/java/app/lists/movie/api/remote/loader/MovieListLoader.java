/*
 * Sends a movie list request through Volley and hands the reply to a MovieListResponseListener,
 * which parses the movies, caches the reply and tells the callback the result.
 */
package app.lists.movie.api.remote.loader;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import app.movies.main.core.model.Movie;
import app.movies.main.core.ui.home.MoviesRequestCallback;

/**
 * Loads one movie list of the FG API into a list.
 */
public class MovieListLoader {

    /**
     * POSTs to url; the movies of the reply's "data" array are added to movies, the reply is kept
     * in the home cache under the callback's type, and the callback shows the list.
     */
    public static void loadMovies(Activity activity, ArrayList<Movie> movies, String url, MoviesRequestCallback callback) {
        // One object handles both outcomes: success and error.
        MovieListResponseListener listener = new MovieListResponseListener(activity, movies, callback);
        // A new request queue is made on each call. The POST sends no parameters, because
        // StringRequest adds none by itself.
        Volley.newRequestQueue(activity).add(new StringRequest(Request.Method.POST, url, listener, listener));
    }
}
