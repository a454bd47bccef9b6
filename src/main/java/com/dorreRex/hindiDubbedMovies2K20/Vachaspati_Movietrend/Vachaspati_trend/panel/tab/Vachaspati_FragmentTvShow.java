/*
 * Shows a single-column list of TV show categories fetched from the REST API. The request is
 * filtered by genre and year strings read from shared preferences. The screen supports
 * pull-to-refresh, an empty view, and a failure view with a retry button. onCreateView starts the
 * Facebook and AdMob interstitials, builds the list, then calls Vachaspati_requestAction, which
 * shows the spinner and posts a TvShowCategoriesRunnable after 250 ms. The request callback, item
 * clicks, swipes and retries go to helper classes that are given this fragment, so the fields and
 * methods they use are public.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterTVShow;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackCategories;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests.RestAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_SharedPreferenceUtils;

import app.main.config.AppConfig;

import app.main.listeners.tab.TvShowAdListener;
import app.main.listeners.tab.TvShowCategoriesCallback;
import app.main.listeners.tab.TvShowCategoriesRunnable;
import app.main.listeners.tab.TvShowInterstitialAdListener;
import app.main.listeners.tab.TvShowItemClickListener;
import app.main.listeners.tab.TvShowRefreshHandler;
import app.main.listeners.tab.TvShowRefreshingRunnable;
import app.main.listeners.tab.TvShowRetryClickListener;
import app.main.listeners.tab.TvShowSwipeRefreshListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class Vachaspati_FragmentTvShow extends Fragment {

    public View rootView;
    public static final String EXTRA_OBJC = "key.EXTRA_OBJC";

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Kept so onDestroy can cancel the request; it stays null until the first request and is
     * replaced by each later one.
     */
    public Call<Vachaspati_CallbackCategories> categoriesCall = null;
    public Vachaspati_AdapterTVShow adapterTVShow;
    public StaggeredGridLayoutManager layoutManager;
    public Vachaspati_SharedPreferenceUtils prefUtils;
    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    /**
     * Static, so all instances share it, and each onCreateView replaces it with a handler built
     * for the newest fragment.
     */
    public static Handler refreshHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.rootView = inflater.inflate(R.layout.preetivardhana_fragmentcategory_prabhu, null);

        MobileAds.initialize(getContext(), null, null);

        AudienceNetworkAds.initialize(getContext());
        // The Facebook interstitial is created and loaded only when an id is configured; otherwise
        // fbInterstitialAd stays null, which is why Vachaspati_showAds null-checks it.
        if (!AppConfig.fbInterstitialId.equals("")) {
            String id = AppConfig.fbInterstitialId;
            if (id != null) {
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(getContext(), id);
            }

            fbInterstitialAd.loadAd();
        }

        // The AdMob interstitial is created on every onCreateView, so mInterstitialAd is non-null
        // once the view exists.
        Vachaspati_loadAdmobInter();

        prefUtils = new Vachaspati_SharedPreferenceUtils(getContext());
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout_category);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerViewCategory);
        recyclerView.setHasFixedSize(true);
        // One span in a vertical StaggeredGridLayoutManager lays items out as a single column.
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Starts empty; Vachaspati_displayApiResult later replaces the data with the fetched
        // categories.
        adapterTVShow = new Vachaspati_AdapterTVShow(getActivity(), new ArrayList<>());
        recyclerView.setAdapter(adapterTVShow);

        adapterTVShow.setOnItemClickListener(new TvShowItemClickListener(this));

        swipeRefreshLayout.setOnRefreshListener(new TvShowSwipeRefreshListener(this));

        Vachaspati_requestAction();

        refreshHandler = new TvShowRefreshHandler(this);

        return rootView;
    }

    /**
     * Toggles between the list and the empty-state layout; the message text is rewritten on every
     * call, whichever way the flag goes.
     */
    public final void showNoItemView(boolean show) {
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
     * Toggles between the list and the failure layout, and re-attaches the retry listener on each
     * call.
     */
    public final void showFailedView(boolean show, String message) {
        View lyt_failed = rootView.findViewById(R.id.lyt_failed_category);
        ((TextView) rootView.findViewById(R.id.failed_message)).setText(message);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        ((Button) rootView.findViewById(R.id.failed_retry)).setOnClickListener(new TvShowRetryClickListener(this));
    }

    /**
     * Stops the spinner and picks the failure text by connectivity: failed_text when a connection
     * exists, no_internet_text when it does not.
     */
    public void Vachaspati_onFailRequest() {
        setRefreshing(false);
        if (Vachaspati_NetworkCheck.isConnect(getActivity())) {
            showFailedView(true, getString(R.string.failed_text));
        } else {
            showFailedView(true, getString(R.string.no_internet_text));
        }
    }

    public void Vachaspati_requestCategoriesApi() {
        // Filters come from preferences under GenreCategoryFilter and YearCategoryFilter; when a
        // key is unset, the placeholder "selectgenre" or "selectyear" is sent instead.
        categoriesCall = RestAdapter.createAPI().getTVShowv2(prefUtils.getStringValue("GenreCategoryFilter", "selectgenre"), prefUtils.getStringValue("YearCategoryFilter", "selectyear"));
        categoriesCall.enqueue(new TvShowCategoriesCallback(this));
    }

    /**
     * Only an empty result changes visibility. Vachaspati_requestAction already made the list
     * visible, so for 0 categories the spinner stops and the no-item layout replaces the list; for
     * 5, the list simply shows them.
     */
    public void Vachaspati_displayApiResult(final List<Category> categories) {
        adapterTVShow.setListData(categories);
        setRefreshing(false);
        if (categories.size() == 0) {
            showNoItemView(true);
        }
    }

    /**
     * Both hide calls make the list visible again before the spinner starts. The request itself is
     * deferred 250 ms through a Handler on the calling thread's looper.
     */
    public void Vachaspati_requestAction() {
        showFailedView(false, "");
        setRefreshing(true);
        showNoItemView(false);
        new Handler().postDelayed(new TvShowCategoriesRunnable(this), 250);
    }

    /**
     * Turning the spinner on is posted to the SwipeRefreshLayout's queue, so it takes effect after
     * the view is laid out; turning it off is applied at once.
     */
    public final void setRefreshing(final boolean refreshing) {
        if (!refreshing) {
            swipeRefreshLayout.setRefreshing(refreshing);
        } else {
            swipeRefreshLayout.post(new TvShowRefreshingRunnable(this, refreshing));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setRefreshing(false);
        // isExecuted is true once enqueue has been called, so only a request that was actually
        // started gets cancelled.
        if (categoriesCall != null && categoriesCall.isExecuted()) {
            categoriesCall.cancel();
        }
    }

    /**
     * The Facebook listener is attached only when the ad is loaded, right after show() is called.
     */
    public final void showFbInterstitial() {
        // Show the ad
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            fbInterstitialAd.setAdListener(new TvShowInterstitialAdListener(this));
        }
    }

    /**
     * AppConfig.adNetwork picks the preferred network, and the other network is the fallback. For
     * example, with "facebook", no Facebook ad loaded and an AdMob ad loaded, the AdMob ad is
     * shown. Any other adNetwork value shows nothing. Exceptions are caught and printed, so they
     * never reach the caller.
     */
    public void Vachaspati_showAds() {

        try {
            if ("facebook".equals(AppConfig.adNetwork)) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    // Show the ad
                    showFbInterstitial();
                } else if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

            } else if ("admob".equals(AppConfig.adNetwork)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    // Show the ad
                    showFbInterstitial();
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new AdMob interstitial with the configured unit id, routes its events to
     * TvShowAdListener, and starts loading it.
     */
    public void Vachaspati_loadAdmobInter(){
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
        mInterstitialAd.setAdListener(new TvShowAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

}
