/*
 * Keeps the favourite movies as one JSON array string in private SharedPreferences and shows them
 * in a three-column grid. The static helpers only need a Context: loadFavorites parses the whole
 * array, isFavorite scans that list for an id, and saveFavorite rewrites the whole array. The
 * activity calls bindAdapter in onCreate, and bindAdapter can be called again to refresh the grid
 * after the store has changed.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;

import app.common.Constants;
import app.common.ItemOffsetDecoration;
import app.common.Movie;
import app.common.MovieAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The favourite movies, kept on the device, in a three-column grid. A movie's details (opened from
 * any movie grid) add it here or remove it.
 */
public class Vishvadakshina_FavoriteAct_NB extends AppCompatActivity {
    /**
     * The file and key that hold the array; each element is an object with "id" and the Constants
     * movie fields.
     */
    public static final String PREFS_NAME = "movielove_favorites";
    public static final String KEY_MOVIES = "movies";

    public ArrayList<Movie> movies;
    public LinearLayout notFoundLayout;
    public MovieAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_aa_act_movies);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.movielove_favorites);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        notFoundLayout = (LinearLayout) findViewById(R.id.lyt_not_found);
        recyclerView = (RecyclerView) findViewById(R.id.vertical_courses_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        // Adds spacing between grid cells, sized from the item_offset dimension.
        recyclerView.addItemDecoration(new ItemOffsetDecoration(this, R.dimen.item_offset));

        bindAdapter();
    }

    /**
     * Reads the favourites again and shows them, or the not-found layout when there are none.
     */
    public final void bindAdapter() {
        // Builds a fresh list and adapter on every call instead of updating the old adapter, so
        // one call is enough to show the current store.
        movies = loadFavorites(this);
        adapter = new MovieAdapter(this, movies);
        recyclerView.setAdapter(adapter);

        if (adapter.getItemCount() == 0) {
            notFoundLayout.setVisibility(View.VISIBLE);
        } else {
            notFoundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Behaves like the back button, so the up arrow leaves this screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The favourites, the most recently added first.
     */
    public static ArrayList<Movie> loadFavorites(Context context) {
        ArrayList<Movie> favorites = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        try {
            // The "[]" default gives an empty list when nothing has been saved yet.
            JSONArray arr = new JSONArray(preferences.getString(KEY_MOVIES, "[]"));
            for (int i = 0; i < arr.length(); i++) {
                // getString and getInt throw when a field is missing, and that ends the loop, so
                // only the entries before a bad one are returned.
                JSONObject obj = arr.getJSONObject(i);
                Movie item = new Movie();
                item.id = obj.getInt("id");
                item.title = obj.getString(Constants.MOVIE_TITLE);
                item.poster = obj.getString(Constants.MOVIE_POSTER);
                item.imdbRating = obj.getString(Constants.MOVIE_IMDB_RATING);
                item.quality = obj.getString(Constants.MOVIE_QUALITY);
                item.totalUsers = obj.getString(Constants.MOVIE_TOTAL_USERS);
                item.totalViews = obj.getString(Constants.MOVIE_TOTAL_VIEWS);
                favorites.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return favorites;
    }

    /**
     * Parses the whole store on every call and compares ids only.
     */
    public static boolean isFavorite(Context context, int id) {
        for (Movie item : loadFavorites(context)) {
            if (item.id == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the movie at the head of the favourites, or removes it.
     */
    public static void saveFavorite(Context context, Movie movie, boolean favorite) {
        // The new entry is put first and the old ones after it, which keeps the most recent
        // addition at the head.
        JSONArray arr = new JSONArray();
        try {
            if (favorite) {
                arr.put(new JSONObject()
                        .put("id", movie.id)
                        .put(Constants.MOVIE_TITLE, movie.title)
                        .put(Constants.MOVIE_POSTER, movie.poster)
                        .put(Constants.MOVIE_IMDB_RATING, movie.imdbRating)
                        .put(Constants.MOVIE_QUALITY, movie.quality)
                        .put(Constants.MOVIE_TOTAL_USERS, movie.totalUsers)
                        .put(Constants.MOVIE_TOTAL_VIEWS, movie.totalViews));
            }
            JSONArray old = new JSONArray(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_MOVIES, "[]"));
            for (int i = 0; i < old.length(); i++) {
                // Copying skips every old entry with the same id, so ids never repeat. With a
                // store [5, 3], saving 3 as a favourite gives [3, 5], and removing 5 then gives
                // [3].
                if (old.getJSONObject(i).getInt("id") != movie.id) {
                    arr.put(old.getJSONObject(i));
                }
            }
        } catch (JSONException e) {
            // If an old entry cannot be read, copying stops there and only the entries copied so
            // far are written below.
            e.printStackTrace();
        }
        // apply writes to disk in the background, but loadFavorites sees the new value at once.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_MOVIES, arr.toString()).apply();
    }
}
