/*
 * Shows movies in a grid and fetches them from the API, either from the query field or from one
 * list chosen by the extras. onCreate sets up the grid, attaches SearchQueryListener to the query
 * field and then starts at most one request from the extras, checking "type", then "genre", then
 * "keyword". Every fetch goes through request, which adds a limit of 100, shows the loading text
 * and sends a FormRequest with searchHandler as both its response and error listener.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.dorreRex.hindiDubbedMovies2K20.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.movies.main.core.config.AppConfig;
import app.movies.main.core.data.SearchHandler;
import app.movies.main.core.model.Movie;
import app.movies.main.core.network.request.FormRequest;
import app.movies.main.core.ui.search.SearchQueryListener;
import app.movies.main.core.util.AppUtils;

/**
 * Movie search and movie lists. The query field searches by name; the extras open a list: "type"
 * one of the home sections (getPopular, ...), "genre" a genre's movies, "keyword" a search. The
 * extra "title" names the list.
 */
public class Amritamshudbhava_SearchActivity_FG extends AppCompatActivity {

    public SearchView searchView;
    public TextView titleView;
    public TextView emptyView;
    public RecyclerView resultList;
    /**
     * Starts empty in onCreate; no code here adds to it.
     */
    public ArrayList<Movie> movies;
    public SearchHandler searchHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amritamshudbhava_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        searchView = findViewById(R.id.search_view);
        titleView = findViewById(R.id.search_title);
        emptyView = findViewById(R.id.emptyy);
        resultList = findViewById(R.id.search_list);
        // The grid has five columns on a TV device and three otherwise.
        resultList.setLayoutManager(new GridLayoutManager(this, AppUtils.isTvDevice(this) ? 5 : 3));
        movies = new ArrayList<>();
        searchHandler = new SearchHandler(this);
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        Bundle extras = getIntent().getExtras();
        // Without extras the heading reads "Search" and no request is sent until the user types a
        // query.
        String title = extras == null ? null : extras.getString("title");
        titleView.setText(title == null ? "Search" : title);
        if (extras == null) {
            return;
        }
        // Only the first extra present is used: extras that hold both "type" and "genre" load only
        // the section. The type value is appended to the base URL as the endpoint name.
        if (extras.getString("type") != null) {
            request(AppConfig.apiBaseUrl + extras.getString("type"), new HashMap<String, String>());
        } else if (extras.getString("genre") != null) {
            search("genre", extras.getString("genre"));
        } else if (extras.getString("keyword") != null) {
            // Passing false only fills the field without submitting it, so the explicit search
            // below is the only request.
            searchView.setQuery(extras.getString("keyword"), false);
            search("keyword", extras.getString("keyword"));
        }
    }

    /**
     * Searches the catalogue by one field: "keyword" (in the name) or "genre" (a genre id).
     */
    public void search(String field, String value) {
        // Sends a single field, so field "genre" and value "12" post {genre=12, limit=100} to the
        // search endpoint.
        Map<String, String> params = new HashMap<>();
        params.put(field, value);
        request(AppConfig.apiBaseUrl + "search", params);
    }

    public void request(String url, Map<String, String> params) {
        // Writes into the caller's map, so that map must be mutable; any "limit" it already holds
        // becomes "100".
        params.put("limit", "100");
        // The loading text shows in the empty view, which this class never hides again.
        emptyView.setText(R.string.loading);
        emptyView.setVisibility(View.VISIBLE);
        // A new request queue is made for each request.
        Volley.newRequestQueue(this).add(new FormRequest(url, params, searchHandler, searchHandler));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
