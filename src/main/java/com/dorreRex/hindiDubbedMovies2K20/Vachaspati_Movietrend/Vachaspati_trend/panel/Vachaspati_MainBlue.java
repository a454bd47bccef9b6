/*
 * Runs the app's main screen: a navigation drawer, a toolbar menu with search and filter actions,
 * a banner ad slot, and one fragment container that usually holds the tabbed category fragment. On
 * a fresh start onCreate chooses the banner by AppConfig.adNetwork, adds the tab fragment, starts
 * three asynchronous list requests whose callbacks get this activity, and may show a rating prompt
 * and an update dialog. Drawer items either swap the fragment or move the shared tab fragment's
 * pager, and they toggle the filter action through the static menu captured in
 * onCreateOptionsMenu. The filter action builds genre and year spinners from JSON lists kept in
 * preferences. The rating prompt stops appearing once the "rated" preference holds "1".
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_HouseMediate;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_JobLauncher;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests.RestAdapter;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTabCategory;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_SharedPreferenceUtils;

import app.movies.core.data.config.AppConfig;
import app.category.listener.panel.TvShowFilterCancelListener;
import app.category.listener.panel.MovieFilterCancelListener;
import app.category.listener.panel.MovieFilterApplyListener;
import app.category.listener.panel.TvShowGenreFilterListener;
import app.category.listener.panel.MovieGenreFilterListener;
import app.category.listener.panel.GenreListCallback;
import app.category.listener.panel.MovieYearCallback;
import app.category.listener.panel.NotificationReceiver;
import app.category.listener.panel.PanelAdListener;
import app.category.listener.panel.PanelDrawerToggle;
import app.category.listener.panel.PanelNativeAdListener;
import app.category.listener.panel.RatedCallbackListener;
import app.category.listener.panel.RatingChangeListener;
import app.category.listener.panel.RatingFormListener;
import app.category.listener.panel.CustomRatingFormListener;
import app.category.listener.panel.TvShowFilterApplyListener;
import app.category.listener.panel.UpdateDialogListener;
import app.category.listener.panel.TvShowYearFilterListener;
import app.category.listener.panel.MovieYearFilterListener;
import app.category.listener.panel.YearListCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own drawer listener, and passes this instance to the listener classes it creates, so
 * they can reach its public fields and methods.
 */
public class Vachaspati_MainBlue extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public String shareAppName, shareAppTag;
    public LayoutInflater layoutInflater;
    /**
     * Static so setMenu can be called without an instance. It is null until onCreateOptionsMenu
     * runs, and setMenu and onNavigationItemSelected both need it set.
     */
    public static Menu menu;
    public DrawerLayout drawerLayout;
    /**
     * Time of the last back press that showed the exit toast. At 0 the first press is always far
     * outside the 2000 ms window.
     */
    public long lastBackPressTime = 0L;
    public NavigationView navigationView;
    /**
     * Written to the saved state bundle and read back on restore to re-check a drawer item by
     * position; a fresh start sets it to 0.
     */
    public static int selectedIndex;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * One instance per activity, reused by the recent, movie and category drawer items, which all
     * put this same fragment back in the container and then move its pager.
     */
    public Vachaspati_FragmentTabCategory tabCategoryFragment = new Vachaspati_FragmentTabCategory();
    public Vachaspati_SharedPreferenceUtils prefUtils;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preetivardhana_activitymain_prabhu);

        prefUtils = new Vachaspati_SharedPreferenceUtils(this);
        shareAppName = getString(R.string.app_name);
        shareAppTag = getString(R.string.share_tag);

        // Runs on every onCreate, including a recreation after rotation.
        Vachaspati_JobLauncher.SchedulePeriodicJob();

        // Google AdMob
        MobileAds.initialize(this, null, null);
        AudienceNetworkAds.initialize(this);

        final RelativeLayout adContainer = findViewById(R.id.banner_container);
        // At most one banner path runs: "facebook" requests a native banner, "admob" builds an
        // AdView, and any other value leaves the container as laid out. The literal is compared
        // first, so a null adNetwork just falls through.
        if ("facebook".equals(AppConfig.adNetwork)) {

            System.out.println("fb_banner : " + AppConfig.facebookBannerId);
            // With an empty banner id only a toast appears and no ad is requested.
            if (AppConfig.facebookBannerId.equals("")){
                Toast.makeText(this, "The Facebook banner wasn't loaded yet.", Toast.LENGTH_LONG).show();
            } else {

                final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.facebookBannerId);
                // The listener gets both the container and the ad object; placing the loaded ad is
                // left to it.
                PanelNativeAdListener adListener = new PanelNativeAdListener(this, adContainer, nativeBannerAd);
                nativeBannerAd.setAdListener(adListener);
                nativeBannerAd.loadAd();
            }
        } else if ("admob".equals(AppConfig.adNetwork)) {
            Vachaspati_loadAdmobBanner(adContainer);
        }

        navigationView = findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        drawerLayout = findViewById(R.id.drawer_layout);

        // Returning early means a recreated activity relies on the fragment manager to bring back
        // its fragments. It also skips the item hiding, the list requests, the dialogs and the
        // house ad below.
        if (savedInstanceState != null) {
            // On restore only the previously checked drawer item is re-selected
            navigationView.getMenu().getItem(savedInstanceState.getInt("selected_index")).setChecked(true);
            return;
        } else {
            // Any value other than "1", null included, hides the recent, category and downloads
            // items.
            if (!"1".equals(AppConfig.drawerItemsEnabled)) {
                MenuItem item_recent = navigationView.getMenu().findItem(R.id.drawer_recent);
                MenuItem item_category = navigationView.getMenu().findItem(R.id.drawer_category);
                MenuItem item_download = navigationView.getMenu().findItem(R.id.drawer_downloads);
                item_recent.setVisible(false);
                item_category.setVisible(false);
                item_download.setVisible(false);
            }

            selectedIndex = 0;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // add is used because the container is empty on a fresh start. Every fragment this
            // activity places uses the same tag.
            ft.add(R.id.fragment_container, tabCategoryFragment, "collapsing_toolbar");
            ft.commit();
        }

        // The instance is not kept; any effect comes from constructing it with this activity.
        new NotificationReceiver(this);

        // enqueue runs the three requests asynchronously, so their callbacks may arrive in any
        // order and after the UI is already showing.
        RestAdapter.createAPI().getGenreListV2().enqueue(new GenreListCallback(this));
        RestAdapter.createAPI().getCategoryYearListV2().enqueue(new YearListCallback(this));
        RestAdapter.createAPI().getMovieYearListV2().enqueue(new MovieYearCallback(this));

        // Neither prompt appears once hasRated returns "1". Otherwise customRateEnabled not "1"
        // picks the stock prompt here, and "1" picks the custom-message prompt in the else branch.
        if (!"1".equals(AppConfig.customRateEnabled) && !"1".equals(hasRated())) {
            RatingDialog.Builder builder = new RatingDialog.Builder(this);
            builder.session(2);
            builder.title("Please Rate us, Thanks.");
            builder.titleTextColor(R.color.black);
            builder.positiveButtonText("Not Now");
            builder.negativeButtonText(" ");
            builder.negativeButtonTextColor(R.color.grey_500);
            builder.ratingBarColor(R.color.yellow);
            builder.playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
            builder.onRatingBarFormSumbit(new RatingFormListener(this));
            builder.onRatingChanged(new RatedCallbackListener(this));
            builder.build().show();
        } else if (!"1".equals(hasRated())) {
            RatingDialog.Builder builder = new RatingDialog.Builder(this);
            builder.title(AppConfig.customRateMessage);
            builder.titleTextColor(R.color.black);
            builder.positiveButtonText(" ");
            builder.negativeButtonText("Never");
            builder.positiveButtonTextColor(R.color.black);
            builder.negativeButtonTextColor(R.color.grey_500);
            builder.ratingBarColor(R.color.yellow);
            builder.playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName());
            builder.onRatingBarFormSumbit(new CustomRatingFormListener(this));
            builder.onRatingChanged(new RatingChangeListener(this));
            RatingDialog dialog = builder.build();
            // Touching outside does not dismiss this variant.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        // Runs right after a rating prompt may have been shown, so both dialogs can be open at the
        // same time.
        Vachaspati_checkUpdate();

        // Constructed with the application context, but advertize receives the activity itself.
        final Vachaspati_HouseMediate startAppAd = new Vachaspati_HouseMediate(getApplicationContext());
        startAppAd.advertize(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu m) {
        // Stored statically before inflating, so setMenu and the drawer handler can later find the
        // filter item through it.
        menu = m;
        getMenuInflater().inflate(R.menu.preetivardhana_menu_main_prabhu, menu);
        return true;
    }

    /**
     * Hides the filter action, then shows it again only for a positive opt. For example, 0 or -1
     * leaves it hidden and 1 shows it.
     */
    public static void setMenu(int opt) {
        menu.findItem(R.id.filter).setVisible(false);
        if (opt>0){
            menu.findItem(R.id.filter).setVisible(true);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Hidden first, so items that never show it (downloads, favorites, about, share) leave the
        // filter hidden.
        menu.findItem(R.id.filter).setVisible(false);

        switch (item.getItemId()) {
            case R.id.drawer_recent: {
                menu.findItem(R.id.filter).setVisible(false);
                // When the item is already checked, the fragment is not rebuilt, but the drawer
                // still closes.
                if (!item.isChecked()) {
                    item.setChecked(true);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, tabCategoryFragment, "collapsing_toolbar");
                    // commitNow runs the replace immediately, before the next line uses the
                    // fragment's pager. Pager page 0 is recent, page 1 is category and page 2 is
                    // movie, matching the tab positions the filter action tests.
                    ft.commitNow();
                    tabCategoryFragment.Vachaspati_viewPager.setCurrentItem(0, true);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }

            case R.id.drawer_movie: {
                menu.findItem(R.id.filter).setVisible(true);
                if (!item.isChecked()) {
                    item.setChecked(true);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, tabCategoryFragment, "collapsing_toolbar");
                    ft.commitNow();
                    tabCategoryFragment.Vachaspati_viewPager.setCurrentItem(2, true);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }

            case R.id.drawer_category: {
                menu.findItem(R.id.filter).setVisible(true);
                if (!item.isChecked()) {
                    item.setChecked(true);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, tabCategoryFragment, "collapsing_toolbar");
                    ft.commitNow();
                    tabCategoryFragment.Vachaspati_viewPager.setCurrentItem(1, true);
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }

            // Opens a separate activity without checking the item or closing the drawer.
            case R.id.drawer_downloads:
                startActivity(new Intent(this, InternetDownloadManagerActivity.class));
                return true;

            case R.id.drawer_favorite: {
                if (!item.isChecked()) {
                    item.setChecked(true);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    // A new fragment each time, unlike the shared tab fragment. A plain commit is
                    // enough because nothing is touched on it afterwards.
                    ft.replace(R.id.fragment_container, new Vachaspati_FragmentFavorite(), "collapsing_toolbar");
                    ft.commit();
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }

            case R.id.drawer_about: {
                if (!item.isChecked()) {
                    item.setChecked(true);
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.fragment_container, new Vachaspati_FragmentAbout(), "collapsing_toolbar");
                    ft.commit();
                }
                drawerLayout.closeDrawer(GravityCompat.START);
                return true;
            }

            case R.id.drawer_share: {
                // Html.fromHtml turns any markup in the string resources into plain text before
                // the pieces are joined.
                String shareTitle = Html.fromHtml(getResources().getString(R.string.share_title) + " " + shareAppName + " " + shareAppTag).toString();
                String shareContent = Html.fromHtml(getResources().getString(R.string.share_content1)).toString();

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text is the title, a space, the content, a blank line, and then the
                // store listing link built from this package name.
                intent.putExtra(Intent.EXTRA_TEXT, shareTitle + " " + shareContent
                        + "\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                return true;
            }

            default: break;

        }

        // Unhandled ids return false, so NavigationView does not show the item as selected.
        return false;
    }

    /**
     * Needs drawerLayout, which onCreate sets, because the toggle is built on it. syncState aligns
     * the toolbar icon with the drawer's current open or closed state.
     */
    public void setupNavigationDrawer(Toolbar toolbar) {
        drawerToggle = new PanelDrawerToggle(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    /**
     * Builds a fresh SMART_BANNER AdView for the configured AdMob unit and sends a request with no
     * extra targeting.
     */
    public void Vachaspati_loadAdmobBanner(RelativeLayout adContainer) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        adView.setAdListener(new PanelAdListener(this));
        // Clearing first means a repeated call replaces the previous ad instead of stacking a
        // second one.
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.search:
                Intent intent = new Intent(getApplicationContext(), ActivitySearch.class);
                startActivity(intent);
                return true;

            case R.id.filter:

                // The dialog depends on the tab fragment's selected tab: position 1 gets the TV
                // show filter and position 2 the movie filter. Any other position shows nothing,
                // yet the item still returns true.
                if (tabCategoryFragment.Vachaspati_tabLayout.getSelectedTabPosition() == 1){
                    layoutInflater = getLayoutInflater();
                    // Inflated with a null parent because the AlertDialog supplies the container
                    // once the view is set on it.
                    View alertLayout = layoutInflater.inflate(R.layout.preetivardhana_filterlayout_prabhu, null);

                    final Spinner spGenre = alertLayout.findViewById(R.id.spGenreFilter);
                    final Spinner spYear = alertLayout.findViewById(R.id.spYearFilter);

                    try {
                        // If the stored value is missing or is not a JSON array, the constructor
                        // throws. The catch then leaves the genre spinner without an adapter,
                        // while the year spinner and the dialog still go ahead.
                        JSONArray jArrGenreList = new JSONArray(prefUtils.getStringValue("GenreList",""));
                        ArrayList<String> genreList = new ArrayList<String>();
                        genreList.add("Select Genre");
                        // The spinner is filled only when the array has more than one entry; with
                        // 0 or 1 entries it stays empty. For 3 entries the list is the placeholder
                        // plus 3 names, so spinner position 0 is the placeholder and position k is
                        // array entry k-1.
                        if(jArrGenreList.length() > 1) {
                            for (int i = 0; i < jArrGenreList.length(); i++) {
                                JSONObject jObj = jArrGenreList.getJSONObject(i);
                                // A missing "name" throws out of the whole loop to the outer
                                // catch, so one bad entry drops the entire genre list.
                                genreList.add(jObj.getString("name"));
                            }

                            ArrayAdapter<String> genreArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, genreList);
                            spGenre.setAdapter(genreArrayAdapter);
                            // The saved position is read under a key specific to this tab, so the
                            // TV show and movie dialogs each restore their own choice.
                            spGenre.setSelection(prefUtils.getIntValue("GenreCategoryFilterPosition", 0));
                            spGenre.setOnItemSelectedListener(new TvShowGenreFilterListener(this));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {

                        JSONArray jArrYearList = new JSONArray(prefUtils.getStringValue("CategoryYearList",""));
                        ArrayList<String> yearList = new ArrayList<String>();
                        yearList.add("Select Year");

                        if(jArrYearList.length() > 1) {
                            for (int i = 0; i < jArrYearList.length(); i++) {
                                // Each element has its own try, so a bad entry is skipped and the
                                // loop goes on, unlike the genre loop.
                                try {

                                    // Drops "0" and "null", since a JSON null read with getString
                                    // comes back as the text "null". For example,
                                    // ["2019","0",null,"2020"] gives Select Year, 2019, 2020.
                                    if(!jArrYearList.getJSONObject(i).getString("releaseyear").equals("0") && !jArrYearList.getJSONObject(i).getString("releaseyear").equals("null")){
                                        yearList.add(jArrYearList.getJSONObject(i).getString("releaseyear"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            ArrayAdapter<String> yearArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, yearList);
                            spYear.setAdapter(yearArrayAdapter);
                            spYear.setSelection(prefUtils.getIntValue("YearCategoryFilterPosition", 0));
                            // The listener gets only this activity; what a selection stores is up
                            // to it.
                            spYear.setOnItemSelectedListener(new TvShowYearFilterListener(this));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setView(alertLayout);

                    alert.setTitle("Sort Your TV Show list");

                    // Apply and cancel each get a listener bound to this activity; the positions
                    // chosen in the spinners are handled there.
                    TvShowFilterApplyListener applyListener = new TvShowFilterApplyListener(this);
                    alert.setPositiveButton("Apply", applyListener);
                    alert.setNegativeButton(android.R.string.cancel, new TvShowFilterCancelListener(this));
                    alert.create().show();
                } else if (tabCategoryFragment.Vachaspati_tabLayout.getSelectedTabPosition() == 2){
                    layoutInflater = getLayoutInflater();
                    View alertLayout = layoutInflater.inflate(R.layout.preetivardhana_filterlayout_prabhu, null);

                    final Spinner spGenre = alertLayout.findViewById(R.id.spGenreFilter);
                    final Spinner spYear = alertLayout.findViewById(R.id.spYearFilter);

                    try {
                        JSONArray jArrGenreList = new JSONArray(prefUtils.getStringValue("GenreList",""));
                        ArrayList<String> genreList = new ArrayList<String>();
                        genreList.add("Select Genre");
                        if(jArrGenreList.length() > 1) {
                            for (int i = 0; i < jArrGenreList.length(); i++) {
                                JSONObject jObj = jArrGenreList.getJSONObject(i);
                                genreList.add(jObj.getString("name"));
                            }

                            ArrayAdapter<String> genreArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, genreList);
                            spGenre.setAdapter(genreArrayAdapter);
                            spGenre.setSelection(prefUtils.getIntValue("GenreMovieFilterPosition", 0));
                            spGenre.setOnItemSelectedListener(new MovieGenreFilterListener(this));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    try {

                        // Movies read their years from MovieYearList, while the TV show branch
                        // reads CategoryYearList; the genre list is shared by both.
                        JSONArray jArrYearList = new JSONArray(prefUtils.getStringValue("MovieYearList",""));
                        ArrayList<String> yearList = new ArrayList<String>();
                        yearList.add("Select Year");

                        if(jArrYearList.length() > 1) {
                            for (int i = 0; i < jArrYearList.length(); i++) {
                                try {

                                    if(!jArrYearList.getJSONObject(i).getString("releaseyear").equals("0") && !jArrYearList.getJSONObject(i).getString("releaseyear").equals("null")){
                                        yearList.add(jArrYearList.getJSONObject(i).getString("releaseyear"));
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            ArrayAdapter<String> yearArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, yearList);
                            spYear.setAdapter(yearArrayAdapter);
                            spYear.setSelection(prefUtils.getIntValue("YearMovieFilterPosition", 0));
                            spYear.setOnItemSelectedListener(new MovieYearFilterListener(this));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setView(alertLayout);

                    alert.setTitle("Sort Your Movies List");

                    MovieFilterApplyListener applyListener = new MovieFilterApplyListener(this);
                    alert.setPositiveButton("Apply", applyListener);
                    alert.setNegativeButton(android.R.string.cancel, new MovieFilterCancelListener(this));
                    alert.create().show();
                }

                return true;

            default: break;
        }

        // Ids not handled here, the drawer toggle's home button among them, go to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer takes the back press, so the exit timer only starts while the drawer is
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            Vachaspati_exitApp();
        }
    }

    /**
     * Double-press exit. A first press at 10000 ms shows the toast and stores 10000. A press at
     * 11500 is 1500 ms later and finishes the activity. A press at 12500 is 2500 ms later, so it
     * shows the toast again and restarts the window. Exactly 2000 ms is not greater than 2000, so
     * it also finishes.
     */
    public void Vachaspati_exitApp() {
        // Get the current time in milliseconds
        long currentTime = System.currentTimeMillis();

        // Check whether more than the threshold (2 seconds) has passed since the last press
        if (currentTime - lastBackPressTime > 2000L) {

            Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();

            // Update the lastBackPressTime variable
            lastBackPressTime = currentTime;
        } else {
            // The back button has been pressed twice, so finish the activity
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads when restoring.
        outState.putInt("selected_index", selectedIndex);
    }

    /**
     * Shown only when updateAvailable is "1". It cannot be cancelled and has only an UPDATE
     * button, so that button's listener is the only way out.
     */
    public void Vachaspati_checkUpdate() {
        if ("1".equals(AppConfig.updateAvailable)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogCustom);
            builder.setTitle("Our MyApp got Update");
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setCancelable(false);
            builder.setMessage(AppConfig.updateMessage);

            UpdateDialogListener updateListener = new UpdateDialogListener(this);
            builder.setPositiveButton("UPDATE", updateListener);
            builder.create().show();
        }
    }

    /**
     * Returns the stored string, with "0" when nothing has been written; only "1" counts as rated
     * in onCreate.
     */
    public String hasRated() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        return prefs.getString("rated", "0");
    }

    /**
     * commit writes synchronously, so a hasRated call right after already sees "1". The
     * application context resolves to the same default preferences file that hasRated reads.
     */
    public void Vachaspati_heRated() {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("rated", "1");
        editor.commit();
    }

}
