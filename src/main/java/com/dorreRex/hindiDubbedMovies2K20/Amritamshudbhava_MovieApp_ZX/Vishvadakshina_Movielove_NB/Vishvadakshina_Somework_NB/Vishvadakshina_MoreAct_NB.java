/*
 * Lists movies from one JSON endpoint in a three-column grid: the new releases, or, when a "query"
 * extra is present, the titles that match it. onCreate sets up the grid and, only when a network
 * is available, starts MoviesLoadTask on the more-movies URL with the encoded query added. The
 * task shows the progress bar, downloads the text in the background and then parses it on the UI
 * thread into movies. Only after that are the adapter and the not-found layout set. Without a
 * network no task runs, and the grid stays empty with no message.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB;

import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;

import app.network.NetworkUtils;
import app.common.Constants;
import app.common.ItemOffsetDecoration;
import app.common.Movie;
import app.common.MovieAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * More movies: the new releases (every movie, newest first), or, with a "query" extra, the movies
 * whose title holds that text.
 */
public class Vishvadakshina_MoreAct_NB extends AppCompatActivity {

    public ArrayList<Movie> movies;
    public LinearLayout notFoundLayout;
    public ProgressBar progressBar;
    public MovieAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * A null query selects the new-releases title and appends nothing to the URL.
     */
    public String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_aa_act_movies);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        query = getIntent().getStringExtra("query");
        setTitle(query == null ? getString(R.string.movielove_new_releases) : query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        movies = new ArrayList<>();
        notFoundLayout = (LinearLayout) findViewById(R.id.lyt_not_found);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));

        if (NetworkUtils.isNetworkAvailable(this)) {
            // Uri.encode makes the query safe inside the URL, so "iron man" is sent as
            // "iron%20man".
            new MoviesLoadTask().execute(Constants.MORE_MOVIES_URL + Uri.encode(query == null ? "" : query));
        }
    }

    /**
     * Fetches off the UI thread and parses on it, as the genre screen does.
     */
    private class MoviesLoadTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
            // Hides the not-found layout while the load is in progress.
            notFoundLayout.setVisibility(View.GONE);
        }

        @Override
        public String doInBackground(String... strings) {
            // Returns whatever getJsonString gives; a null or empty result is handled in
            // onPostExecute.
            return NetworkUtils.getJsonString(strings[0]);
        }

        @Override
        public void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            // A null or empty response skips parsing, and the empty grid then shows the not-found
            // layout.
            if (result != null && result.length() != 0) {
                try {
                    // Expects an object holding the array under Constants.ARRAY_NAME. A parse
                    // error keeps the movies read before it.
                    JSONArray arr = new JSONObject(result).getJSONArray(Constants.ARRAY_NAME);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        Movie item = new Movie();
                        item.id = obj.getInt("id");
                        item.title = obj.getString(Constants.MOVIE_TITLE);
                        item.poster = obj.getString(Constants.MOVIE_POSTER);
                        item.imdbRating = obj.getString(Constants.MOVIE_IMDB_RATING);
                        item.quality = obj.getString(Constants.MOVIE_QUALITY);
                        item.totalUsers = obj.getString(Constants.MOVIE_TOTAL_USERS);
                        item.totalViews = obj.getString(Constants.MOVIE_TOTAL_VIEWS);
                        // Appends to the list created in onCreate, which is empty because the task
                        // runs once per activity.
                        movies.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The adapter is created only after parsing, so the grid appears in one step.
            adapter = new MovieAdapter(Vishvadakshina_MoreAct_NB.this, movies);
            recyclerView.setAdapter(adapter);
            notFoundLayout.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Behaves like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
