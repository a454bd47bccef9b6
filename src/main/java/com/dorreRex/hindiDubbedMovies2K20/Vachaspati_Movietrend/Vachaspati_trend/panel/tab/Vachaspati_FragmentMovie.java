/*
 * Shows a one-column list of movies fetched from a remote index, with pull-to-refresh, an
 * empty-list panel and a failure panel carrying a retry button. onCreateView finds the views,
 * wires the adapter and listeners, then starts a load through Vachaspati_requestAction, which
 * resets the panels, starts the spinner and posts a runnable after 250 ms.
 * Vachaspati_requestCategoriesApi builds the request from the genre and year saved in the
 * "webshow" preferences. Vachaspati_displayApiResult and Vachaspati_onFailRequest stop the spinner
 * and set the panels. Every panel and spinner method uses views found in onCreateView, so they
 * must not run before it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterMovie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackMovie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Movie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;

import app.main.listeners.tab.MovieCategoriesCallback;
import app.main.listeners.tab.MovieCategoriesRunnable;
import app.main.listeners.tab.MovieItemClickListener;
import app.main.listeners.tab.MovieRefreshHandler;
import app.main.listeners.tab.MovieRefreshingRunnable;
import app.main.listeners.tab.MovieRetryClickListener;
import app.main.listeners.tab.MovieSwipeRefreshListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;

/**
 * A simple {@link Fragment} subclass.
 */
public class Vachaspati_FragmentMovie extends Fragment {

    /**
     * Static, so it is shared by every instance; each onCreateView overwrites it, leaving it bound
     * to the most recently created fragment.
     */
    public static Handler refreshHandler;

    public View rootView;
    public StaggeredGridLayoutManager layoutManager;

    public Vachaspati_AdapterMovie adapterCategory;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * onDestroy cancels this only when it is non-null and already executed.
     */
    public Call<Vachaspati_CallbackMovie> call = null;
    public static final String EXTRA_OBJC = "key.EXTRA_OBJC";



    public Vachaspati_FragmentMovie() {
        // Required empty public constructor
    }


    /**
     * Replaces the adapter's data and stops the spinner; a list of size 0 hides the grid behind
     * the no-item panel, while a non-empty list relies on Vachaspati_requestAction having already
     * hidden that panel.
     */
    public void Vachaspati_displayApiResult(List<Movie> items) {
        adapterCategory.setListData(items);
        setRefreshing(false);
        if (items.size() == 0) showNoItem(true);
    }

  
    public void Vachaspati_onFailRequest() {
        setRefreshing(false);
        // Chooses the message by connectivity: connected means the server request failed,
        // otherwise the no-internet text is shown.
        if (Vachaspati_NetworkCheck.isConnect(getActivity())) {
            showFailed(true, getString(R.string.failed_text));
        } else {
            showFailed(true, getString(R.string.no_internet_text));
        }

    }

  
    /**
     * Order matters: both panels are hidden and the spinner started before the delayed runnable is
     * posted. new Handler() binds to the calling thread's Looper, so this must run on a thread
     * that has one, such as the main thread.
     */
    public void Vachaspati_requestAction() {
        showFailed(false, "");
        setRefreshing(true);
        showNoItem(false);
        new Handler().postDelayed(new MovieCategoriesRunnable(this), 250);
    }

    /**
     * Sends the movie index request asynchronously, filtered by the saved genre and year. The
     * result returns through MovieCategoriesCallback; this local call is not stored in the call
     * field.
     */
    public void Vachaspati_requestCategoriesApi() {
        OkHttpClient client = new OkHttpClient();
        // Missing keys fall back to "selectgenre" and "selectyear", which are sent as the query
        // values as they stand.
        SharedPreferences filters = getContext().getSharedPreferences("webshow", Context.MODE_PRIVATE);
        Request request = new Request.Builder()
                .url("https://backend.example/api/get_movie_indexv2/?api_key=YOUR_API_KEY&genre=" + filters.getString("GenreMovieFilter", "selectgenre") + "&releaseyear=" + filters.getString("YearMovieFilter", "selectyear"))
                .build();
        okhttp3.Call call = client.newCall(request);
        call.enqueue(new MovieCategoriesCallback(this));
    }

    public final void showNoItem(boolean show) {
        View lyt_no_item = rootView.findViewById(R.id.lyt_no_item_category);
        ((TextView) rootView.findViewById(R.id.no_item_message)).setText(R.string.no_category_found);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    /**
     * false takes effect at once; true is wrapped in MovieRefreshingRunnable and posted to the
     * layout's queue, so it runs later rather than inside this call.
     */
    public final void setRefreshing(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
        } else {
            // display progress when refreshing
            swipeRefreshLayout.post(new MovieRefreshingRunnable(this,show));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.preetivardhana_fragmentcategory_prabhu, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_category);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewCategory);
        recyclerView.setHasFixedSize(true);

        // One span in a vertical staggered grid gives a single column.
        layoutManager = new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        //set data and list adapter
        adapterCategory = new Vachaspati_AdapterMovie(getActivity(), new ArrayList<Movie>());
        recyclerView.setAdapter(adapterCategory);

        adapterCategory.setOnItemClickListener(new MovieItemClickListener(this));

        // on swipe list
        swipeRefreshLayout.setOnRefreshListener(new MovieSwipeRefreshListener(this));

        // Runs after all views and the adapter are assigned, because the methods it calls
        // dereference them.
        Vachaspati_requestAction();

        refreshHandler = new MovieRefreshHandler(this);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setRefreshing(false);
        // Stops the spinner before cancelling, so a destroyed fragment leaves no refresh indicator
        // running.
        if (call != null && call.isExecuted()) call.cancel();
    }

    public final void showFailed(boolean show, String message) {
        View lyt_failed = rootView.findViewById(R.id.lyt_failed_category);
        ((TextView) rootView.findViewById(R.id.failed_message)).setText(message);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        ((Button) rootView.findViewById(R.id.failed_retry)).setOnClickListener(new MovieRetryClickListener(this));
    }
}
