/*
 * Drives the movie app's home screen. It picks a TV or phone layout, binds the section lists and
 * buttons, shows banner and interstitial ads, and fills the top-pick and movie sections either
 * from the network or from JSON strings read from the "mycache" preferences. The choice between
 * network and cache rests on differenceTime. That value is computed once in onCreate from a stored
 * timestamp and forced past one hour by forceRefresh, so every section load in one pass follows
 * the same rule. Each network load rewrites that stored timestamp. Menu, refresh-button and drawer
 * events lead back to loadAllSections or to AppUtils helpers.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.com.tvrecyclerview.TvRecyclerView;

import app.lists.movie.api.remote.loader.MovieListLoader;
import app.movies.main.core.config.AppConfig;
import app.movies.main.core.data.FavoriteDatabase;
import app.movies.main.core.data.FavoriteHandler;
import app.movies.main.core.data.SearchHandler;
import app.movies.main.core.model.Movie;
import app.movies.main.core.network.request.ApiRequest;
import app.movies.main.core.network.request.TopPickErrorListener;
import app.movies.main.core.network.request.TopPickResponseListener;
import app.movies.main.core.ui.home.BannerAdListener;
import app.movies.main.core.ui.home.HomeInterstitialListener;
import app.movies.main.core.ui.home.HomeRefreshThread;
import app.movies.main.core.ui.home.LastUpdateLayoutClickListener;
import app.movies.main.core.ui.home.LastUpdateMoreClickListener;
import app.movies.main.core.ui.home.MoviesCacheCallback;
import app.movies.main.core.ui.home.MoviesRequestCallback;
import app.movies.main.core.ui.home.PopularLayoutClickListener;
import app.movies.main.core.ui.home.PopularMoreClickListener;
import app.movies.main.core.ui.home.RefreshClickListener;
import app.movies.main.core.ui.home.RefreshFocusListener;
import app.movies.main.core.ui.home.TopPickCacheCallback;
import app.movies.main.core.ui.home.TopPickRequestCallback;
import app.movies.main.core.ui.home.TrendingLayoutClickListener;
import app.movies.main.core.ui.home.TrendingMoreClickListener;
import app.movies.main.core.util.ApiUtils;
import app.movies.main.core.util.AppUtils;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.dorreRex.hindiDubbedMovies2K20.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Home activity that also acts as the navigation drawer's item listener on phones, where
 * setupMenuandNavBar registers it.
 */
public class Amritamshudbhava_HomeActivity_FG extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    public RecyclerView menuRecycler;
    /**
     * Top-pick movies and event entries, appended to by getTopPic. loadAllSections replaces both
     * with new lists before a reload, so a second load does not append onto the entries of the
     * first.
     */
    public ArrayList<Movie> topicList,topicEventList;

    /**
     * Null once onPause has unregistered it, which is what lets the null check there skip a second
     * unregister.
     */
    public static BroadcastReceiver broadcastReceiver;


    /**
     * Set in onCreate and read later to choose the layout and menu setup. It also decides whether
     * onResume touches navigationView, which is only assigned on phones.
     */
    public static boolean isTv;

    //multiple list view
    public TvRecyclerView rcvFavorite, rcvSecound,rcvThree,rcvFour,rcvFive;
    /**
     * Filled by loadMoviesFromAPI under the keys "getPopular", "getLastUpdate" and "getTrending".
     */
    public ArrayList<Movie> popularList, lastUpdateList,trendingList;

    //bottom bar more layout
    public Toolbar toolbar;
    public TextView toolbar_title;
    public ImageButton btnPopularMore,btnTrendingMore,btnLastUpdateMore;
    public RelativeLayout rltPopular, rltLastUpdate, rltTrending;
    public static RelativeLayout spareLayout;

    /**
     * Request code sent with both storage permission requests, the one in onCreate and the one in
     * requestStoragePermission.
     */
    public int PERMISSION_CODE_WRITE_STORAGE = 123;

    /**
     * Container looked up in the inflated layout by setupBannerAd, which adds the banner view into
     * it.
     */
    public static RelativeLayout mBannerContainer;
    public static AdView mBannerView;


    //navigation drawer
    public NavigationView navigationView;
    /**
     * The "myPrefs" file, which holds the per-path default script and the showAdsSearch flag that
     * onCreate resets.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;


    //listener
    public AppUtils.LayoutState layoutState;

    /**
     * Index of the drawer item checked as home. It is used in setupMenuandNavBar and onResume, and
     * passed on to AppUtils.handleMenuNavigation.
     */
    public int selectedMenuItem = 0;
    public int pagerIndex = 0;
    /**
     * Zone-shifted clock value from getLocalTimeMillis. It is taken in onCreate and again after
     * each network request, and it is stored under the "timeMiliSecond" key.
     */
    public long timeMiliSecond;


    public com.google.android.gms.ads.AdView admob_banner;
    /**
     * Overlay made visible by loadInterestials through showProgress, and hidden again only through
     * hideProgress.
     */
    public RelativeLayout progressView;
    //favorite database handler
    public FavoriteDatabase favoriteDatabase;

    public FavoriteHandler favoriteHandler;
    public SearchHandler searchHandler;

    public NestedScrollView scrollView;

    //screen size
    public static int SCREENWIDTH;
    public static int SCREENHEIGHT;

    /**
     * Holds the HomeRefreshThread that refreshcall starts.
     */
    public Thread refreshThread;

    public TextView emptyTxt;
    public FrameLayout mainFrame;


    /**
     * The "mycache" file, read by section key ("getPopular", "getTrending", "getLastUpdate",
     * "toppick") and holding the "timeMiliSecond" stamp.
     */
    public SharedPreferences prefscache;
    public SharedPreferences.Editor editorcache;

    /**
     * cachedTime is 0 when no stamp was ever stored. The gap then equals the whole clock value,
     * far above one hour, so the first launch always goes to the network.
     */
    public long cachedTime, differenceTime;
    /**
     * Static copies set at the start of onCreate.
     */
    public static String apiPath, domainUrl;

    //refresh button
    public RelativeLayout noConnectLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // set contetview
        apiPath = AppConfig.apiPath;
        // Device type is read before setContentView because the layout resource depends on it.
        domainUrl = AppUtils.getBaseUrl(this);
        isTv = AppUtils.isTvDevice(this);
        layoutState = new AppUtils.LayoutState(pagerIndex);
        // On TV the menu container is made visible and given focus, so focus starts in the menu.
        if (isTv) {
            setContentView(R.layout.amritamshudbhava_activityhometv);
            // progressView must be bound before setupBannerAd. That call may reach
            // loadInterestials, which shows this overlay.
            progressView = (RelativeLayout) findViewById(R.id.progress_overlay);
            // Runs after setContentView because it looks up the banner container inside the
            // inflated layout.
            setupBannerAd();
            LinearLayout lnrContainer = (LinearLayout) findViewById(R.id.lnr_menu_tv);
            lnrContainer.setVisibility(View.VISIBLE);
            lnrContainer.requestFocus();
        } else {
            setContentView(R.layout.amritamshudbhava_activityhome);
            progressView = (RelativeLayout) findViewById(R.id.progress_overlay);
            setupBannerAd();
        }

        // Must precede the setVisibility calls below, which use the fields bound here.
        bindViews();

        prefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
        editor = prefs.edit();


        String script = AppConfig.apiPath;
        String tag = "script" + script;
        // The key is "script" followed by the API path. The default is written only when that key
        // is absent, so a value already stored is kept.
        if (!prefs.contains(tag)) {
            editor.putString(tag, AppConfig.defaultScript);
        }

        // showAdsSearch goes back to 0 on every creation. commit writes both pending edits
        // synchronously.
        editor.putInt("showAdsSearch", 0);
        editor.commit();

        //screen size
        SCREENWIDTH = AppUtils.getScreenWidth(this);

        // Asks only while the permission is not yet granted.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE_WRITE_STORAGE);
        }

        rltPopular.setVisibility(View.GONE);
        rltLastUpdate.setVisibility(View.GONE);
        rltTrending.setVisibility(View.GONE);

        // Created before refreshcall, which passes popularList to the loader and lets getTopPic
        // append into the top-pick lists.
        topicList = new ArrayList<>();
        topicEventList = new ArrayList<>();
        popularList = new ArrayList<>();
        trendingList = new ArrayList<>();
        lastUpdateList = new ArrayList<>();



        timeMiliSecond = getLocalTimeMillis();
        prefscache = getSharedPreferences("mycache", MODE_PRIVATE);
        editorcache = prefscache.edit();
        cachedTime = prefscache.getLong("timeMiliSecond", 0);
        // This gap is computed once per onCreate and shared by every section load in this
        // activity. With a stored stamp one hour before the current one it is 3600000, which is
        // not above the limit, so the cache is still read.
        differenceTime = timeMiliSecond - cachedTime;
        // Sections load only when a network is available. Offline, nothing is loaded at all, even
        // if cached JSON exists.
        if (ApiUtils.isNetworkAvailable(this)) {
            refreshcall();
        }

        //set the click listener in the click

        setClickListeners();

        //recycle fix on scroll firsttime load
        rcvFavorite.setNestedScrollingEnabled(false);
        rcvSecound.setNestedScrollingEnabled(false);
        rcvThree.setNestedScrollingEnabled(false);
        rcvFour.setNestedScrollingEnabled(false);
        rcvFive.setNestedScrollingEnabled(false);

        //menu bar and navigation bar setetoin
        setupMenuandNavBar();

        //requechheck permission
        requestStoragePermission();

        //add view margin
        AppUtils.setupMainFrame(this, mainFrame);

        //broadcast handlar
        broadcastReceiver = AppUtils.registerBroadcastReceiver(this);

        //handel push notification

        Bundle bundle1 = getIntent().getExtras();
        // A push notification whose "type" extra contains "newmovie" opens the detail screen with
        // its alias and title. Because contains is a substring test, a type such as "newmovie_tv"
        // also matches.
        if (bundle1 != null) {
            Intent intent=getIntent();

            // getString returns null for a missing key, which the next check handles.
            String type = intent.getExtras().getString("type");
            if (type != null) {
                if (type.contains("newmovie")) {
                    String alias = intent.getExtras().getString("alias");
                    String title = intent.getExtras().getString("title");
                    Intent intent1 = new Intent(this, Amritamshudbhava_DetailNewsActivity_FG.class);

                    Bundle extras = new Bundle();
                    extras.putString("alias", alias);
                    extras.putString("title", title);
                    intent1.putExtras(extras);
                    startActivity(intent1);
                }
            }
        }
    }


    /**
     * Each id is looked up in whichever layout onCreate inflated. An id absent from that layout
     * leaves its field null, and onCreate uses several of these right away.
     */
    public void bindViews() {
        //bottom buttons bind
        btnPopularMore = (ImageButton) findViewById(R.id.btnPopularMore);
        btnTrendingMore = (ImageButton) findViewById(R.id.btnTrendingMore);
        btnLastUpdateMore = (ImageButton) findViewById(R.id.btnLastUpdateMore);

        //list binding
        rcvFavorite = (TvRecyclerView) findViewById(R.id.rcv_first);
        rcvSecound = (TvRecyclerView) findViewById(R.id.rcv_second);
        rcvThree = (TvRecyclerView) findViewById(R.id.rcv_third);
        rcvFour = (TvRecyclerView) findViewById(R.id.rcv_fourth);
        rcvFive = (TvRecyclerView) findViewById(R.id.rcv_fifth);
        emptyTxt = (TextView) findViewById(R.id.emptyy);
        mainFrame = (FrameLayout) findViewById(R.id.frame_main);

        //bottom layout of more
        rltLastUpdate = (RelativeLayout) findViewById(R.id.rltLastUpdate);
        rltPopular = (RelativeLayout) findViewById(R.id.rltPopular);
        rltTrending = (RelativeLayout) findViewById(R.id.rltTrending);

        //navigation drawer menu
        menuRecycler = (RecyclerView) findViewById(R.id.recycleMenuProl);

        scrollView = (NestedScrollView) findViewById(R.id.scrollview);

        noConnectLayout = (RelativeLayout) findViewById(R.id.rltNoConnect);
    }


    /**
     * The section type serves both as the cache key and as the endpoint suffix. For "getPopular",
     * the network path calls MovieListLoader with AppConfig.apiBaseUrl + "getPopular", and a
     * MoviesRequestCallback tied to this activity, the type and the target list. The cache path
     * parses the stored JSON into finalAllMovies and hands it to a MoviesCacheCallback.
     */
    public void loadMoviesFromAPI(String type, ArrayList<Movie> finalAllMovies, RecyclerView rcv) {


        String strPrefDataMovies = prefscache.getString(type,"");

        // the cached response is used while it is at most one hour old
        if (differenceTime > DateUtils.HOUR_IN_MILLIS || strPrefDataMovies.length()<10) {

            long key = ApiUtils.getTimestamp(this);
            String token = ApiUtils.generateToken(AppConfig.tokenSecret, key);
            String url = domainUrl+apiPath+"/" + type + "?page=1"+"&time=" + key + "&token=" + token;
            MoviesRequestCallback listener = new MoviesRequestCallback(this, type, rcv);

            // The loader receives finalAllMovies to fill, together with the callback for the
            // target RecyclerView.
            MovieListLoader.loadMovies(this, finalAllMovies, AppConfig.apiBaseUrl+type, listener);

            // The stamp is written as soon as the request is issued, before any response arrives.
            // A new onCreate within the hour will therefore choose the cache.
            timeMiliSecond = getLocalTimeMillis();
            editorcache.putLong("timeMiliSecond", timeMiliSecond);
            editorcache.commit();
        }else{
            MoviesCacheCallback callback = new MoviesCacheCallback(this, type, rcv);

            try {
                // The cache must be an object whose "data" array holds objects with all twenty
                // keys. getString throws on a missing key, which ends the loop. Entries added
                // before the failure stay in the list, and the callback is not called.
                JSONArray jsonMain = new JSONObject(strPrefDataMovies).getJSONArray("data");
                Movie detailMovieObj;
                for (int i = 0; i < jsonMain.length(); i++) {
                    JSONObject movieObj = jsonMain.getJSONObject(i);
                    detailMovieObj = new Movie(movieObj.getString("name"),movieObj.getString("alias"),movieObj.getString("cover")
                            ,movieObj.getString("backdrop"),movieObj.getString("description"),movieObj.getString("director"),movieObj.getString("star"),
                            movieObj.getString("tvshow"),movieObj.getString("rating"),movieObj.getString("tags"),movieObj.getString("subtitle"),
                            movieObj.getString("duration"),movieObj.getString("releaseDate"),movieObj.getString("trailer"),movieObj.getString("quality")
                            ,movieObj.getString("year"),movieObj.getString("episodesCount"),movieObj.getString("imdb"),movieObj.getString("trakt")
                            ,movieObj.getString("season"));

                    finalAllMovies.add(detailMovieObj);
                }
                // Reached only when every entry parsed.
                callback.onMoviesLoaded(finalAllMovies);


            } catch (JSONException e) {
                e.printStackTrace();
            }

        }



    }


    /**
     * Builds an interstitial for the configured placement and lets HomeInterstitialListener handle
     * its events. The progress overlay is shown at once; hideProgress is the matching call that
     * removes it.
     */
    public void loadInterestials() {
        InterstitialAd interstitial = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitial.setAdListener(new HomeInterstitialListener(this, interstitial));
        interstitial.loadAd();
        showProgress();
    }

    /**
     * Adds a 50-high banner to the container and loads it. AppConfig.adShowCount is compared
     * before it is incremented. With a limit of 2 and a count starting at 0, the counts 0, 1 and 2
     * pass without an interstitial, and the fourth call, at count 3, loads one.
     */
    public void setupBannerAd() {
        mBannerContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);
        mBannerView = new AdView(getApplicationContext(),AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        mBannerContainer.addView(mBannerView);
        mBannerView.loadAd();
        mBannerView.setAdListener(new BannerAdListener(this));
        if (AppConfig.adShowCount > AppConfig.adShowLimit) {
           loadInterestials();
        }
        AppConfig.adShowCount++;
    }


    //permission for marshmellow callin permission in runtime
    @SuppressLint("NewApi")
    @TargetApi(23)
    public void requestStoragePermission() {
        // Same check as in onCreate, so the request is made only while the permission is missing.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE_WRITE_STORAGE);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        String pushTypeFromAlias;

        if (intent != null) {
            pushTypeFromAlias = intent.getStringExtra("pushtype");

            try {

                LinearLayout lnrContainer = (LinearLayout) findViewById(R.id.lnr_menu_tv);
                lnrContainer.setVisibility(View.VISIBLE);
                lnrContainer.requestFocus();

            } catch (Exception e) {

            }
        }
    }


    /**
     * TV and phone set up different chrome. TV gets a support toolbar titled "Home", a 5% margin
     * on each side and the TV menu. Phone gets the navigation drawer, with this activity as its
     * listener, plus click listeners on the three section layouts.
     */
    public void setupMenuandNavBar() {

        // navigation drawer actions
        if (isTv) {
            RelativeLayout container=(RelativeLayout)findViewById(R.id.relative_layout);
            toolbar_title = (TextView)findViewById(R.id.toolbar_title);
            toolbar = (Toolbar) findViewById(R.id.toolbar);

            if (toolbar != null) {
                setSupportActionBar(toolbar);
                if (!isTv) {
                    getSupportActionBar().setDisplayShowHomeEnabled(true);
                }
            }

            toolbar_title.setText("Home");
            toolbar_title.setGravity(Gravity.LEFT);
            //toolbar layout change
            SCREENHEIGHT=AppUtils.getScreenHeight(this);
            FrameLayout.LayoutParams lay= (FrameLayout.LayoutParams)container.getLayoutParams();
            // Each margin is 5% of the screen size, with integer division, passed through
            // convertDpToPixel. A width of 1920 gives (1920*5)/100 = 96 for left and right, and a
            // height of 1080 gives 54 for top and bottom.
            lay.setMargins((int)AppUtils.convertDpToPixel(this,(SCREENWIDTH*5)/100),(int)AppUtils.convertDpToPixel(this,(SCREENHEIGHT*5)/100),(int)AppUtils.convertDpToPixel(this,(SCREENWIDTH*5)/100),(int)AppUtils.convertDpToPixel(this,(SCREENHEIGHT*5)/100));
            // setMargins(int left, int top, int right, int bottom)
            container.setLayoutParams(lay);


            AppUtils.setupTvMenu(this,menuRecycler,0);
            emptyTxt.setAlpha(1.0F);
            emptyTxt.setBackgroundColor(getResources().getColor(R.color.transparent));

        } else {
            navigationView = AppUtils.setupNavigationDrawer(this,getResources().getString(R.string.get_home));
            navigationView.setNavigationItemSelectedListener(this);
            // Checks the item at selectedMenuItem, so the drawer opens with home marked.
            MenuItem home = navigationView.getMenu().getItem(selectedMenuItem);
            home.setChecked(true);


            rltPopular.setOnClickListener(new PopularLayoutClickListener(this));
            rltLastUpdate.setOnClickListener(new LastUpdateLayoutClickListener(this));
            rltTrending.setOnClickListener(new TrendingLayoutClickListener(this));

        }



    }

    //load top pick
    public   void getTopPic(int page) {

        String strPrefDataTopPic = prefscache.getString("toppick","");
        if (differenceTime > DateUtils.HOUR_IN_MILLIS || strPrefDataTopPic.length()<10) {

            long key = ApiUtils.getTimestamp(this);
            String token = ApiUtils.generateToken(AppConfig.tokenSecret, key);
            String url = domainUrl+apiPath+"/toppick?page=" + String.valueOf(page)+"&time=" + key + "&token=" + token;
            String requestUrl = AppConfig.apiBaseUrl+"getTopPic";
            TopPickRequestCallback listener = new TopPickRequestCallback(this);
            // A new Volley request queue is created for each call.
            Volley.newRequestQueue(this).add(new ApiRequest(Request.Method.POST, requestUrl, new TopPickResponseListener(this, topicList, topicEventList, listener), new TopPickErrorListener(listener), this));
            timeMiliSecond = getLocalTimeMillis();
            editorcache.putLong("timeMiliSecond", timeMiliSecond);
            editorcache.commit();

        }else{
            TopPickCacheCallback callback = new TopPickCacheCallback(this);
            try {
                // The cached top-pick JSON is an object whose "data" object holds a "toppick"
                // array of full movie objects and a "topicEvent" array.
                JSONObject jsonMain = new JSONObject(strPrefDataTopPic).getJSONObject("data");
                Movie detailMovieObj;
                JSONArray items=jsonMain.getJSONArray("toppick");
                for(int i=0;i<items.length();i++){
                    JSONObject obj=items.getJSONObject(i);

                    detailMovieObj = new Movie(obj.getString("name"),obj.getString("alias"),obj.getString("cover")
                            ,obj.getString("backdrop"),obj.getString("description"),obj.getString("director"),obj.getString("star"),
                            obj.getString("tvshow"),obj.getString("rating"),obj.getString("tags"),obj.getString("subtitle"),
                            obj.getString("duration"),obj.getString("releaseDate"),obj.getString("trailer"),obj.getString("quality")
                            ,obj.getString("year"),obj.getString("episodesCount"),obj.getString("imdb"),obj.getString("trakt")
                            ,obj.getString("season"));

                    topicList.add(detailMovieObj);

                }

                items=jsonMain.getJSONArray("topicEvent");

                Movie model;

                for(int i=0;i<items.length();i++){
                    JSONObject obj=items.getJSONObject(i);

                    // An event fills only three slots. Its title goes where a movie's name goes,
                    // its image where the cover goes, and its condition where the description
                    // goes; every other field is an empty string.
                    model= new Movie(obj.getString("title"),"",obj.getString("image"),"",obj.getString("condition")
                            ,"","","","","","","","","","","","","","","");

                    topicEventList.add(model);

                }
                // Reached only when both arrays parsed fully, as a JSONException skips this call.
                callback.onTopPickLoaded(topicList,topicEventList);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }


    // local time in milliseconds
    public long getLocalTimeMillis() {
        Calendar calendar = Calendar.getInstance();
        long currentTime = calendar.getTimeInMillis();

        int offset = calendar.get(Calendar.ZONE_OFFSET);
        int dst = calendar.get(Calendar.DST_OFFSET);


        currentTime += offset + dst;

        return currentTime;
    }


    @Override
    public void onResume() {
        super.onResume();
        //check notification menu state
        if (!isTv) {
            // Phone only, since navigationView is assigned only on the phone path.
            MenuItem home = navigationView.getMenu().getItem(selectedMenuItem);
            home.setChecked(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // With a network, the refresh item hides the no-connection layout and forces a full
        // reload. Without one, it shows that layout. The call always falls through to super.
        if (item.getItemId() == R.id.backup_icon) {
            if (ApiUtils.isNetworkAvailable(this)) {
                noConnectLayout.setVisibility(View.GONE);
                forceRefresh();
            } else {
                noConnectLayout.setVisibility(View.VISIBLE);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.amritamshudbhava_refreshicon, menu);
// refresh button color change
        Drawable yourdrawable = menu.getItem(0).getIcon();
        if (yourdrawable != null) {
            yourdrawable.mutate();
            yourdrawable.setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        }

        MenuItem refreshItem = menu.findItem(R.id.backup_icon);

        // The menu resource must give this item an ImageButton action view, or the cast fails.
        ImageButton refreshButton = (ImageButton) refreshItem.getActionView();

        refreshButton.setImageDrawable(getResources().getDrawable(R.drawable.amritamshudbhava_autorenew_white_24dp));
        refreshButton.setBackgroundColor(getResources().getColor(R.color.transparent));
        refreshButton.setOnFocusChangeListener(new RefreshFocusListener(this, refreshButton));
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        return true;
    }


    public void forceRefresh() {
        // One millisecond past an hour makes every load in loadAllSections take the network path.
        // The forced value stays until the next onCreate recomputes it.
        differenceTime = DateUtils.HOUR_IN_MILLIS + 1;
        loadAllSections();
    }
    /**
     * Shows the loading text and swaps in new lists before starting all four loads.
     */
    public void loadAllSections() {
        emptyTxt.setText(R.string.loading);
        emptyTxt.setVisibility(View.VISIBLE);

        topicList = new ArrayList<>();
        topicEventList = new ArrayList<>();
        popularList = new ArrayList<>();
        trendingList = new ArrayList<>();
        lastUpdateList = new ArrayList<>();

        getTopPic(1);
        // Popular goes to rcvThree, trending to rcvFour and last update to rcvFive.
        loadMoviesFromAPI("getPopular", popularList, rcvThree);
        loadMoviesFromAPI("getTrending", trendingList, rcvFour);
        loadMoviesFromAPI("getLastUpdate", lastUpdateList, rcvFive);
    }


    public void setClickListeners() {


        btnPopularMore.setOnClickListener(new PopularMoreClickListener(this));
        btnTrendingMore.setOnClickListener(new TrendingMoreClickListener(this));
        btnLastUpdateMore.setOnClickListener(new LastUpdateMoreClickListener(this));
    }


    /**
     * The pair toggles the overlay. hideProgress uses INVISIBLE, so the overlay keeps its space in
     * the layout.
     */
    public void showProgress() {
        progressView.setVisibility(View.VISIBLE);
    }
    public void hideProgress() {
        progressView.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onBackPressed() {
        // Hands back handling to the dispatcher.
        getOnBackPressedDispatcher().onBackPressed();
    }



    /**
     * Loads only top pick and popular directly, then starts a HomeRefreshThread bound to this
     * activity.
     */
    public void refreshcall() {

        getTopPic(1);
        loadMoviesFromAPI("getPopular", popularList, rcvThree);

        refreshThread = new HomeRefreshThread(this);
        refreshThread.start();

    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver registered in onCreate is unregistered once, when the screen is left. The
        // field is static and is replaced on each onCreate.
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // AppUtils acts on the chosen id, and the drawer is then closed from the start edge.
        // Returning true marks the item as handled.
        AppUtils.handleMenuNavigation(item.getItemId(), Amritamshudbhava_HomeActivity_FG.this, selectedMenuItem);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

}
