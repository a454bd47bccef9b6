/*
 * Shows recent TV-show channels in a paged grid with load-more on scroll, pull-to-refresh, an
 * empty panel and a failure panel, and shows interstitial ads from Facebook Audience Network and
 * AdMob. onCreateView starts both ad SDKs, loads the interstitials, builds the grid, wires the
 * listeners and requests page 1. Vachaspati_requestAction shows the spinner for page 1 or the
 * adapter's loading state for later pages, then after 250 ms posts ChannelPageRunnable;
 * Vachaspati_requestListPostApi issues the Retrofit call for one page. Pages go to the adapter
 * through Vachaspati_displayApiResult, and failures through onFailRequest, which records the
 * failed page. Vachaspati_showAds prefers the network named in AppConfig.adNetwork and falls back
 * to the other.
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

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests.RestAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_Config;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_SpacesItemDecoration;

import app.main.listeners.tab.ChannelCallback;
import app.main.listeners.tab.ChannelItemClickListener;
import app.main.listeners.tab.ChannelLoadMoreListener;
import app.main.listeners.tab.ChannelPageRunnable;
import app.main.listeners.tab.ChannelSwipeRefreshListener;
import app.main.listeners.tab.RecentAdListener;
import app.main.listeners.tab.RecentRetryClickListener;
import app.main.listeners.tab.RecentInterstitialListener;
import app.main.listeners.tab.RecentRefreshRunnable;

import app.main.core.ads.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * A simple {@link Fragment} subclass.
 */
public class Vachaspati_FragmentRecent extends Fragment {

    public View root_view;
    public Vachaspati_AdapterChannel adapterChannel;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds only the latest page request; each new request overwrites it, so onDestroy can cancel
     * only that one.
     */
    public Call<Vachaspati_CallbackChannel> callbackCall = null;

    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Set by onFailRequest to the page whose request failed; stays 0 until the first failure.
     */
    public int failed_page = 0;
    public int post_total = 0;

    public static Vachaspati_FragmentRecent newInstance(int someInt, String category){
        Vachaspati_FragmentRecent fragmentRecent = new Vachaspati_FragmentRecent();
    
        Bundle args = new Bundle();
        args.putInt("someInt", someInt);
        // Appending "" turns a null category into the string "null".
        args.putString("category", category+"");
        fragmentRecent.setArguments(args);
    
        return fragmentRecent;
    }

    public Vachaspati_FragmentRecent() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root_view = inflater.inflate(R.layout.preetivardhana_fragmentrecent_prabhu, null);

        MobileAds.initialize(getContext(), null, null);
        AudienceNetworkAds.initialize(getContext());

        // The Facebook interstitial is created and loaded only when a placement id is configured;
        // otherwise fbInterstitialAd stays null, and Vachaspati_showAds checks for that.
        if (!AppConfig.fbInterstitialId.equals("")) {

            String placementId = AppConfig.fbInterstitialId;
            if (placementId != null) {
                fbInterstitialAd = new InterstitialAd(getContext(), placementId);
            }
            fbInterstitialAd.loadAd();
        }

        // The AdMob interstitial is loaded whatever AppConfig.adNetwork says, so it can serve as
        // the fallback.
        Vachaspati_loadAdmobInter();

        swipeRefreshLayout = (SwipeRefreshLayout) root_view.findViewById(R.id.swipe_refresh_layout_home);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        recyclerView = (RecyclerView) root_view.findViewById(R.id.recyclerViewHome);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), Vachaspati_Config.GRID_SPAN_COUNT));

        // The spacing decoration uses the same span count as the layout manager, so gaps line up
        // with the columns.
        recyclerView.addItemDecoration(new Vachaspati_SpacesItemDecoration(Vachaspati_Config.GRID_SPAN_COUNT, 6, true));
        recyclerView.setHasFixedSize(true);

        //set data and list adapter
        adapterChannel = new Vachaspati_AdapterChannel(getActivity(), recyclerView, new ArrayList<Channel>());
        recyclerView.setAdapter(adapterChannel);

        // on item list clicked
        adapterChannel.setOnItemClickListener(new ChannelItemClickListener(this));

        // detect when scroll reach bottom
        adapterChannel.setOnLoadMoreListener(new ChannelLoadMoreListener(this));

        // on swipe list
        swipeRefreshLayout.setOnRefreshListener(new ChannelSwipeRefreshListener(this));

        // Page 1 counts as a full refresh, so it starts the spinner rather than the load-more
        // state.
        requestAction(1);

        return root_view;
    }

    /**
     * Each page is handed to insertData; an empty page, even a later one, hides the grid behind
     * the no-item panel.
     */
    public void Vachaspati_displayApiResult(final List<Channel> items) {
        adapterChannel.insertData(items);
        setRefreshing(false);
        if (items.size() == 0) showNoItem(true);
    }

    /**
     * Builds a new AdMob interstitial each call, replacing the previous object, and starts loading
     * it at once.
     */
    public void Vachaspati_loadAdmobInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
        mInterstitialAd.setAdListener(new RecentAdListener(this));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Asks for page page_no, 15 posts a page. The callback receives the same page_no, so it can
     * tell which page the response belongs to.
     */
    public void Vachaspati_requestListPostApi(final int page_no) {
        // Always asks for 15 posts per page; page_no is also passed to ChannelCallback, so the
        // response handling knows which page it belongs to.
        callbackCall = RestAdapter.createAPI().getRecentTVShows(page_no, 15);
        callbackCall.enqueue(new ChannelCallback(this, page_no));
    }

    /**
     * Ends the adapter's loading state and stops the spinner before showing the failure panel, so
     * neither indicator is left running. The message depends on connectivity, as in the other tab.
     */
    public void onFailRequest(int page_no) {
        this.failed_page = page_no;
        adapterChannel.setLoaded();
        setRefreshing(false);
        if (Vachaspati_NetworkCheck.isConnect(getActivity())) {
            showFailed(true, getString(R.string.failed_text));
        } else {
            showFailed(true, getString(R.string.no_internet_text));
        }
    }

    public void requestAction(final int page_no) {
        showFailed(false, "");
        showNoItem(false);
        // For example, requestAction(1) starts the swipe spinner, while requestAction(3) calls
        // setLoading on the adapter; both then post ChannelPageRunnable with their page after 250
        // ms on the calling thread's Looper.
        if (page_no == 1) {
            setRefreshing(true);
        } else {
            adapterChannel.setLoading();
        }
        new Handler().postDelayed(new ChannelPageRunnable(this, page_no), 250);
    }

    public final void showNoItem(boolean show) {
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
     * true is posted to the layout's queue through RecentRefreshRunnable; false is applied at
     * once.
     */
    public final void setRefreshing(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
        } else {
            // display progress when refreshing
            swipeRefreshLayout.post(new RecentRefreshRunnable(this, show));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        setRefreshing(false);
        // Cancels only the latest stored page call, and only once it has been executed.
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
        ((Button) root_view.findViewById(R.id.failed_retry)).setOnClickListener(new RecentRetryClickListener(this));
    }

    // method to show interstitial facebook ads
    public final void showFbInterstitial() {

        // Precondition: fbInterstitialAd must be non-null. The listener is attached only after
        // show, and only when an ad was loaded.
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            fbInterstitialAd.setAdListener(new RecentInterstitialListener(this));
        }
    }

    public void Vachaspati_showAds() {
        // With "facebook", the Facebook ad is used if loaded, else a loaded AdMob ad; "admob"
        // reverses the order. Any other value shows nothing. If neither ad is ready, nothing is
        // shown. Exceptions are caught and printed, so a failed show never reaches the caller.
        try {
            if ("facebook".equals(AppConfig.adNetwork)) {

                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {

                    showFbInterstitial();

                } else {

                    // mInterstitialAd is assigned in onCreateView, so it is non-null once the view
                    // has been created.
                    if (mInterstitialAd.isLoaded()) {

                        mInterstitialAd.show();
                    }
                }
            } else if ("admob".equals(AppConfig.adNetwork)) {

                if (mInterstitialAd.isLoaded()) {

                    mInterstitialAd.show();
                } else {

                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {

                        showFbInterstitial();

                    }
                }
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
}
