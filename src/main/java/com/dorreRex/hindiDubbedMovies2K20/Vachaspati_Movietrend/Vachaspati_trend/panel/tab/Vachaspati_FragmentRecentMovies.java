/*
 * Follows the same paged-loading flow as Vachaspati_ActivityCategory, hosted in a fragment. Views
 * are found through root_view, page 1 is asked for from onCreateView, and recent movies are
 * fetched 15 per page. MoviesRequestCallback is given this fragment and the page number. The
 * Movies listener and runnable classes all receive this fragment and use its public members.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests.RestAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_Config;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_SpacesItemDecoration;

import app.main.listeners.tab.MoviesItemClickListener;
import app.main.listeners.tab.MoviesLoadMoreListener;
import app.main.listeners.tab.MoviesRefreshListener;
import app.main.listeners.tab.MoviesRefreshRunnable;
import app.main.listeners.tab.MoviesRequestCallback;
import app.main.listeners.tab.MoviesRequestRunnable;
import app.main.listeners.tab.MoviesRetryClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Grid of the recent movie posts, loaded page by page like the recent TV shows, without ads.
 */
public class Vachaspati_FragmentRecentMovies extends Fragment {

    /**
     * Set in onCreateView, and every view lookup goes through it, so no method here may run before
     * that.
     */
    public View root_view;
    public Vachaspati_AdapterChannel adapterChannel;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only the latest request is kept, so onDestroy can cancel only the most recent one.
     */
    public Call<Vachaspati_CallbackChannel> callbackCall = null;
    /**
     * Page number of the last failed request, kept so a retry can ask for the same page.
     */
    public int failed_page = 0;
    public int post_total = 0;

    public Vachaspati_FragmentRecentMovies() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied; the result
        // is returned as the fragment's view.
        root_view = inflater.inflate(R.layout.preetivardhana_fragmentrecent_prabhu, null);

        swipeRefreshLayout = (SwipeRefreshLayout) root_view.findViewById(R.id.swipe_refresh_layout_home);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        recyclerView = (RecyclerView) root_view.findViewById(R.id.recyclerViewHome);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Vachaspati_Config.GRID_SPAN_COUNT));
        recyclerView.addItemDecoration(new Vachaspati_SpacesItemDecoration(Vachaspati_Config.GRID_SPAN_COUNT, 6, true));
        recyclerView.setHasFixedSize(true);

        // Each new view gets a fresh, empty adapter, so items from an earlier view are not carried
        // over.
        adapterChannel = new Vachaspati_AdapterChannel(getActivity(), recyclerView, new ArrayList<Channel>());
        recyclerView.setAdapter(adapterChannel);

        adapterChannel.setOnItemClickListener(new MoviesItemClickListener(this));
        adapterChannel.setOnLoadMoreListener(new MoviesLoadMoreListener(this));
        swipeRefreshLayout.setOnRefreshListener(new MoviesRefreshListener(this));

        // Because this runs from onCreateView, every recreation of the view asks for page 1 again.
        Vachaspati_requestAction(1);

        return root_view;
    }

    /**
     * Appends the page to the items already shown. An empty page shows the empty state.
     */
    public void Vachaspati_displayApiResult(final List<Channel> items) {
        adapterChannel.insertData(items);
        setRefreshing(false);
        // Checked on every page: an empty later page also hides the grid that holds earlier items.
        if (items.size() == 0) showNoItem(true);
    }

    public void Vachaspati_requestListPostApi(final int page_no) {
        // Page size is fixed at 15, matching the category screen.
        callbackCall = RestAdapter.createAPI().getRecentMovies(page_no, 15);
        // The page number travels with the callback so the reply can be tied to the page that was
        // asked for.
        callbackCall.enqueue(new MoviesRequestCallback(this, page_no));
    }

    /**
     * Keeps the failed page for retry and clears the adapter's loading state.
     */
    public void Vachaspati_onFailRequest(int page_no) {
        this.failed_page = page_no;
        adapterChannel.setLoaded();
        setRefreshing(false);
        // Connectivity decides the message: a connected device gets the generic failure text, an
        // offline one the no-internet text.
        if (Vachaspati_NetworkCheck.isConnect(getActivity())) {
            showFailed(true, getString(R.string.failed_text));
        } else {
            showFailed(true, getString(R.string.no_internet_text));
        }
    }

    /**
     * Page 1 uses the pull-to-refresh spinner; later pages use the adapter's loading state. The
     * request starts 250 ms later.
     */
    public void Vachaspati_requestAction(final int page_no) {
        // Both overlays are hidden first, so the grid is visible again before the request goes
        // out.
        showFailed(false, "");
        showNoItem(false);
        if (page_no == 1) {
            setRefreshing(true);
        } else {
            adapterChannel.setLoading();
        }
        // The Handler binds to the calling thread's looper, so this must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new MoviesRequestRunnable(this, page_no), 250);
    }

    public final void showNoItem(boolean show) {
        // Looked up on every call; the message text is reset each time whether shown or hidden.
        View lyt_no_item = root_view.findViewById(R.id.lyt_no_item_home);
        ((TextView) root_view.findViewById(R.id.no_item_message)).setText(R.string.no_post_found);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    /**
     * Turning the spinner off applies at once; turning it on is posted to the layout's queue and
     * runs after pending UI work.
     */
    public final void setRefreshing(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
        } else {
            swipeRefreshLayout.post(new MoviesRefreshRunnable(this, show));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The spinner is hidden before the cancel, in case a request was still running when the
        // fragment went away.
        setRefreshing(false);
        // isExecuted is true once enqueue has run; cancel then aborts the request still in flight.
        if (callbackCall != null && callbackCall.isExecuted()) callbackCall.cancel();
    }

    public final void showFailed(boolean show, String message) {
        View lyt_failed = root_view.findViewById(R.id.lyt_failed_home);
        ((TextView) root_view.findViewById(R.id.failed_message)).setText(message);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        ((Button) root_view.findViewById(R.id.failed_retry)).setOnClickListener(new MoviesRetryClickListener(this));
    }
}
