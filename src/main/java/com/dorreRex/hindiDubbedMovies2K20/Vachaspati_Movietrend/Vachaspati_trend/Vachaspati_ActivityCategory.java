/*
 * Reads the Category from the intent, sets up ads, the toolbar and a paged grid, then asks for
 * page 1. requestAction hides the error and empty views, shows a spinner and, 250 ms later, runs a
 * PostRequestRunnable given the page. Vachaspati_requestPostApi sends the request with a
 * CategoryDetailCallback that holds this activity and the page number. Vachaspati_displayApiResult
 * appends a loaded page and onFailRequest records a failed one. The listener classes all receive
 * this activity and work through its public fields and methods, so those must stay public.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackDetailCategory;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests.RestAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_Config;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_SpacesItemDecoration;

import app.category.listener.ActivityRetryClickListener;
import app.category.listener.CategoryDetailCallback;
import app.category.listener.CategoryInterstitialListener;
import app.category.listener.CategoryRefreshListener;
import app.category.listener.ChannelItemClickListener;
import app.category.listener.InterstitialReloadListener;
import app.category.listener.LoadMoreListener;
import app.category.listener.NativeAdBannerListener;
import app.category.listener.PostRequestRunnable;
import app.category.listener.RefreshingRunnable;
import app.category.listener.SilentAdListener;
import app.movies.main.data.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Posts of one category, passed as a serialized Category under EXTRA_OBJC: the posts of a movie
 * when totalseasons is "0", else the posts of that season of a series. Loads page by page, with the
 * ads of the detail screen.
 */
public class Vachaspati_ActivityCategory extends AppCompatActivity {

    /**
     * The sender must put a Serializable Category under this key; onCreate casts without checking,
     * so a missing extra leaves category null and the first read of its fields throws.
     */
    public static final String EXTRA_OBJC = "key.EXTRA_OBJC";

    public Category category;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Vachaspati_AdapterChannel adapterChannel;
    /**
     * Only the latest request is kept; each new page overwrites it, so onDestroy can cancel only
     * the most recent one.
     */
    public Call<Vachaspati_CallbackDetailCategory> callbackCall = null;

    public InterstitialAd facebookInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Page number of the last failed request, kept so a retry can ask for the same page.
     */
    public int failed_page = 0;
    public int post_total = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preetivardhana_activitycategory_prabhu);

        category = (Category) getIntent().getSerializableExtra(EXTRA_OBJC);

        // Both ad SDKs are started whatever network is configured, because Vachaspati_showAds may
        // fall back to either one.
        MobileAds.initialize(this, null, null);
        AudienceNetworkAds.initialize(this);

        RelativeLayout adContainer = findViewById(R.id.banner_container);
        // Putting the constant first keeps a null adNetwork from throwing; a value that is neither
        // name shows no banner at all.
        if ("facebook".equals(AppConfig.adNetwork)) {
            NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.fbBannerId);
            nativeBannerAd.setAdListener(new NativeAdBannerListener(this, adContainer, nativeBannerAd));
            nativeBannerAd.loadAd();
        } else if ("admob".equals(AppConfig.adNetwork)) {
            Vachaspati_loadAdmobBanner(adContainer);
        }

        // Both interstitials are loaded up front so that each is ready as the other's fallback.
        facebookInterstitialAd = new InterstitialAd(this, AppConfig.fbInterstitialId);
        facebookInterstitialAd.loadAd();
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
        mInterstitialAd.setAdListener(new InterstitialReloadListener(this));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(category.category_name);
            // A movie passes "0" and gets no subtitle; a series whose totalseasons is "2" shows
            // "Season 2".
            if (!"0".equals(category.totalseasons)) {
                getSupportActionBar().setSubtitle("Season " + category.totalseasons);
            }
        }

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange, R.color.green, R.color.blue, R.color.red);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, Vachaspati_Config.GRID_SPAN_COUNT));
        recyclerView.addItemDecoration(new Vachaspati_SpacesItemDecoration(Vachaspati_Config.GRID_SPAN_COUNT, 6, true));
        recyclerView.setHasFixedSize(true);

        // The adapter starts empty and grows through insertData as each page arrives.
        adapterChannel = new Vachaspati_AdapterChannel(this, recyclerView, new ArrayList<Channel>());
        recyclerView.setAdapter(adapterChannel);
        adapterChannel.setOnItemClickListener(new ChannelItemClickListener(this));
        adapterChannel.setOnLoadMoreListener(new LoadMoreListener(this));
        swipeRefreshLayout.setOnRefreshListener(new CategoryRefreshListener(this));

        // Page 1 goes through the same delayed path as later pages, so the spinner appears before
        // the first request is sent.
        requestAction(1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void Vachaspati_loadAdmobBanner(RelativeLayout adContainer) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        adView.setAdListener(new SilentAdListener(this));
        // Clearing the container first means it only ever holds this one banner view.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void Vachaspati_requestPostApi(final int page_no) {
        // The page size is fixed at 15, and totalseasons is sent as the season exactly as it was
        // received.
        callbackCall = RestAdapter.createAPI().getCategoryDetailsByPage(category.cid, category.totalseasons, page_no, 15);
        // The page number travels with the callback, so a reply can be matched to the page that
        // asked for it.
        callbackCall.enqueue(new CategoryDetailCallback(this, page_no));
    }

    /**
     * Appends the page to the posts already shown. An empty page shows the empty state.
     */
    public void Vachaspati_displayApiResult(final List<Channel> posts) {
        adapterChannel.insertData(posts);
        setRefreshing(false);
        // This is checked on every page, not only the first: an empty later page also hides the
        // grid and shows the empty message.
        if (posts.size() == 0) showNoItem(true);
    }

    public void onFailRequest(int page_no) {
        failed_page = page_no;
        // Both loading indicators are cleared, because requestAction used the adapter's state for
        // later pages and the spinner for page 1, and which one was used is not tracked.
        adapterChannel.setLoaded();
        setRefreshing(false);
        // Connectivity is checked after the failure: a connected device gets the generic failure
        // text, while an offline one gets the no-internet text.
        if (Vachaspati_NetworkCheck.isConnect(this)) {
            showFailed(true, getString(R.string.failed_text));
        } else {
            showFailed(true, getString(R.string.no_internet_text));
        }
    }

    /**
     * Page 1 uses the pull-to-refresh spinner; later pages use the adapter's loading state. The
     * request starts 250 ms later.
     */
    public void requestAction(final int page_no) {
        // Hiding both overlays first makes the grid visible again before the new request starts.
        showFailed(false, "");
        showNoItem(false);
        if (page_no == 1) {
            setRefreshing(true);
        } else {
            adapterChannel.setLoading();
        }
        // new Handler() binds to the calling thread's looper, so requestAction must be called on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new PostRequestRunnable(this, page_no), 250);
    }

    /**
     * Turning the spinner off applies at once; turning it on goes through the layout's post queue,
     * so it runs after any pending layout work on the UI thread.
     */
    public final void setRefreshing(final boolean show) {
        if (!show) {
            swipeRefreshLayout.setRefreshing(show);
        } else {
            swipeRefreshLayout.post(new RefreshingRunnable(this, show));
        }
    }

    public final void showNoItem(boolean show) {
        // The views are looked up on every call, and the message text is reset each time whether
        // shown or hidden.
        View lyt_no_item = findViewById(R.id.lyt_no_item);
        ((TextView) findViewById(R.id.no_item_message)).setText(R.string.no_post_found);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_no_item.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_no_item.setVisibility(View.GONE);
        }
    }

    public final void showFailed(boolean show, String message) {
        View lyt_failed = findViewById(R.id.lyt_failed);
        ((TextView) findViewById(R.id.failed_message)).setText(message);
        if (show) {
            recyclerView.setVisibility(View.GONE);
            lyt_failed.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            lyt_failed.setVisibility(View.GONE);
        }
        ((Button) findViewById(R.id.failed_retry)).setOnClickListener(new ActivityRetryClickListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted is true once enqueue has run; cancel then aborts the request still in flight.
        if (callbackCall != null && callbackCall.isExecuted()) callbackCall.cancel();
    }

    /**
     * The interstitial of the configured network first, the other one when that has not loaded.
     */
    public void Vachaspati_showAds() {
        if ("facebook".equals(AppConfig.adNetwork)) {
            if (facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
                // The Facebook listener is attached only on the path that actually shows the ad,
                // right after show.
                facebookInterstitialAd.setAdListener(new CategoryInterstitialListener(this));
            } else if (mInterstitialAd.isLoaded()) {
                // No listener is set here; the reload listener attached in onCreate stays on the
                // AdMob interstitial.
                mInterstitialAd.show();
            }
        } else if ("admob".equals(AppConfig.adNetwork)) {
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else if (facebookInterstitialAd.isAdLoaded()) {
                facebookInterstitialAd.show();
                facebookInterstitialAd.setAdListener(new CategoryInterstitialListener(this));
            }
        }
    }
}
