/*
 * The main screen of the app. onCreate builds the layout, shows at most one startup dialog, sets
 * up the banner ad and sometimes an interstitial, wires the navigation drawer and loads results
 * for "Free" into the list. Searches go through search, which either opens the result screen or
 * shows a rate prompt first. Several methods share stored preference keys such as rated_already,
 * fmd_rate_dialog and the thirdy_ flags, and these decide which dialogs appear. The ad view, its
 * container and the secondary container are static, so they are shared by every instance of this
 * activity.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.music.core.config.ads.AppConfig;
import app.music.core.screens.main.BannerAdListener;
import lib.music.app.ui.helpers.CloudSettings;
import app.music.core.screens.main.ExitCancelClickListener;
import app.music.core.screens.main.ExitConfirmClickListener;
import app.music.core.screens.main.ExitLaterClickListener;
import app.music.core.screens.main.ExitRateClickListener;
import app.music.core.screens.main.MainInterstitialListener;
import app.music.core.screens.main.PromoDismissClickListener;
import app.music.core.screens.main.PromoOpenClickListener;
import lib.music.app.ui.helpers.ResultItemClickListener;
import app.music.core.screens.main.SearchLaterClickListener;
import app.music.core.screens.main.SearchRateClickListener;
import lib.music.app.ui.helpers.SearchResultLoader;
import app.music.core.screens.main.StartupLaterClickListener;
import app.music.core.screens.main.StartupRateClickListener;

public class Vasudevaya_MainActivity_WE extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    /**
     * resultList is filled by loadResults, and progressOverlay is shown or hidden by showProgress
     * and hideProgress.
     */
    public ListView resultList;
    public RelativeLayout progressOverlay;
    public com.google.android.gms.ads.AdView bannerAdView;
    /**
     * These static fields belong to the class, not to one screen, so each call to setupAds
     * replaces adView and adContainer for all instances.
     */
    public static RelativeLayout secondaryContainer;
    public static AdView adView;
    public static RelativeLayout adContainer;

    /**
     * Built and set up in showStartupDialogs but not shown there, and its HIDE button only hides
     * it.
     */
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vasudevaya_activitymain);
        progressOverlay= (RelativeLayout) findViewById(R.id.progress_overlay);

        showStartupDialogs();
        setupAds();
        // The return value is dropped here, and loadResults calls the same check again.
        new CloudSettings().isCloudEnabled(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // Get ListView item

        resultList = (ListView) findViewById(R.id.contentmain).findViewById(R.id.listview_result);
        loadResults("Free");
    }

    /**
     * Asks for storage permission and then shows a promotion if one is stored, otherwise possibly
     * a rate prompt, never both. Each dialog is wrapped in its own try block, so a failure skips
     * that dialog and startup goes on to build the progress dialog.
     */
    public void showStartupDialogs(){
        checkStoragePermission();

        Boolean hasPromotion = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("thirdy_hasPromotion", false);

        Boolean hasRateDialog = PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("fmd_rate_dialog", false);

        if (hasPromotion) {

            try {
                String promoTitle = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("thirdy_promoTitle", "");
                String promoURL = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("thirdy_promoURL", "");
                String promoYes = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("thirdy_promoYes", "Yes");
                String promoNo = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("thirdy_promoNo", "No");
                String promoMessage = PreferenceManager.getDefaultSharedPreferences(this)
                        .getString("thirdy_promoMessage", "");

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(
                        this, R.style.MyAlertDialogStyle78455));
                dialogBuilder.setTitle(promoTitle);
                dialogBuilder.setIcon(R.mipmap.ic_launcher);
                dialogBuilder.setMessage(promoMessage);
                dialogBuilder.setPositiveButton(promoYes, new PromoOpenClickListener(this, promoURL));
                dialogBuilder.setNegativeButton(promoNo, new PromoDismissClickListener());
                dialogBuilder.setCancelable(false);
                dialogBuilder.show();
            } catch (Exception e) {
            }
        } else if (hasRateDialog) {

            try {
                SharedPreferences sp1 = PreferenceManager
                        .getDefaultSharedPreferences(this);
                // counter starts at 1 when absent. On the first launch it is odd, so no dialog
                // shows and 2 is stored. On the next launch 2 is even, so the prompt appears
                // unless rated_already is 1. This gives a prompt on every other launch while the
                // flag is set.
                int counter = sp1.getInt("counter", 1);
                int rated = sp1.getInt("rated_already", 0);

                if ((counter != 0) && ((counter % 2) == 0) && (rated != 1)) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(
                            this, R.style.MyAlertDialogStyle78455));
                    dialogBuilder.setTitle("Rate this app");
                    dialogBuilder.setMessage("Love this app? How about giving it 5 Stars? Thanks for your support!");
                    StartupRateClickListener rateListener = new StartupRateClickListener();
                    dialogBuilder.setPositiveButton("Rate now", rateListener);
                    StartupLaterClickListener laterListener = new StartupLaterClickListener();
                    dialogBuilder.setNegativeButton("Later", laterListener);
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                }
                // The counter only advances in this branch, so launches that show a promotion do
                // not count.
                SharedPreferences sp = PreferenceManager
                        .getDefaultSharedPreferences(this);
                SharedPreferences.Editor spe = sp.edit();
                spe.putInt("counter", counter + 1);
                // commit writes the value synchronously before startup goes on.
                spe.commit();
            } catch (Exception e) {
            }
        }

        // show rate dialog _only_ when there is no "real" promotion running


        progressDialog = new ProgressDialog(this);
        // Set progressbar message
        progressDialog.setMessage("Downloading mp3... Downloaded File Goes To 'Tuneload' Folder");
        // The dialog uses a determinate horizontal bar with a range of 0 to 100.
        progressDialog.setIndeterminate(false);
        progressDialog.setMax(100);
        progressDialog
                .setButton(
                        ProgressDialog.BUTTON_POSITIVE,
                        "HIDE",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                progressDialog.hide();
                            }
                        });

        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);

    }


    /**
     * Returns true only when write access is already granted; otherwise it starts the system
     * request with request code 1 and returns false. showStartupDialogs ignores the return value.
     */
    public boolean checkStoragePermission(){

        if(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){

            return true;
        }
        else {

            ActivityCompat.requestPermissions(this,new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
            return false;
        }
    }





    /**
     * Shown before a search when the search rate flag is set, and skipped when rated_already is 1.
     * The two listeners receive this activity. Any exception is swallowed, so the dialog just does
     * not appear.
     */
    public void showRateDialog(){
        try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                int rated = sp.getInt("rated_already", 0);

                if (rated != 1) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle78455));
                    dialogBuilder.setTitle("Rate this app");
                    dialogBuilder.setMessage("Before you search for music, Please Rate this app with 5 stars!");

                    SearchRateClickListener rateListener = new SearchRateClickListener(this);
                    dialogBuilder.setPositiveButton("Rate now", rateListener);

                    SearchLaterClickListener laterListener = new SearchLaterClickListener(this);
                    dialogBuilder.setNegativeButton("Later", laterListener);

                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                }
        }catch (Exception e){
        }
    }



    /**
     * INVISIBLE hides the overlay but keeps its space in the layout.
     */
    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Puts a new banner into the container and starts loading it before its listener is attached.
     * The interstitial check happens before the increment. With a threshold of 2, for example,
     * calls made while setupCount is 0, 1 and 2 skip it, and the call made at 3 shows it. Because
     * setupCount lives in AppConfig, the count carries across activity creations in the same
     * process.
     */
    public void setupAds() {

        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);

        adView = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();


        adView.setAdListener(new BannerAdListener(this));
        if (AppConfig.setupCount > AppConfig.interstitialThreshold){

            showInterstitial();
        }
        AppConfig.setupCount++;
    }


    /**
     * Shows the progress overlay while the interstitial loads. This method never hides it, and the
     * listener is given both this activity and the ad.
     */
    public void showInterstitial() {

        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new MainInterstitialListener(this,interstitialAd));
        interstitialAd.loadAd();
        showProgress();
    }






    /**
     * Does not call super, so leaving the screen is left to the click listeners of the dialog. It
     * cannot be cancelled, so the user must choose Yes or No.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Vasudevaya_MainActivity_WE.this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage("Do you want to Exit?");
        ExitConfirmClickListener yesListener = new ExitConfirmClickListener(Vasudevaya_MainActivity_WE.this);
        dialogBuilder.setPositiveButton("Yes", yesListener);
        ExitCancelClickListener noListener = new ExitCancelClickListener(Vasudevaya_MainActivity_WE.this);
        dialogBuilder.setNegativeButton("No", noListener);
        AlertDialog alert = dialogBuilder.create();
        alert.show();
    }

    /**
     * Returning false from every branch means the drawer never marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.downloads) {
            Intent downloads = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            startActivity(downloads);
        } else if (id == R.id.exit) {
            try {
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
                int rated = sp.getInt("rated_already", 0);
                Boolean rateDialogEnabled = PreferenceManager.getDefaultSharedPreferences(this)
                        .getBoolean("fmd_rate_dialog", false);
                // The exit rate prompt needs both "not yet rated" and the fmd_rate_dialog flag.
                // Otherwise control goes to the superclass back handling.
                if (rated != 1 && rateDialogEnabled) {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle78455));
                    dialogBuilder.setTitle("Rate this app");
                    dialogBuilder.setMessage("Love this app? How about giving it 5 Stars? Thanks for your support!");

                    ExitRateClickListener rateListener = new ExitRateClickListener(this);
                    dialogBuilder.setPositiveButton("Rate now", rateListener);

                    ExitLaterClickListener laterListener = new ExitLaterClickListener(this);
                    dialogBuilder.setNegativeButton("Later", laterListener);

                    dialogBuilder.setCancelable(false);
                    dialogBuilder.show();
                } else {
                    // Calls the inherited back handling directly, so the exit dialog of this class
                    // is not shown.
                    super.onBackPressed();
                }
            } catch (Exception e) {

                // On any exception, the drawer is closed with Gravity.START and the item
                // handler returns false.
                DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
                drawer.closeDrawer(Gravity.START);
                return false;
            }
        } else if (id == R.id.rate) {
            try {
                // Tries the Play Store app first through a market URI. If no activity can handle
                // it, it opens the same listing as a web page.
                String appPackageName = getPackageName();
                Intent goParticularApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                        + appPackageName));
                startActivity(goParticularApp);
            } catch (android.content.ActivityNotFoundException anfe) {
                StringBuilder builder = new StringBuilder("http://play.google.com/store/apps/details?id=");
                builder.append(getPackageName());
                Intent goGenericApp = new Intent(Intent.ACTION_VIEW, Uri
                        .parse(builder.toString()));
                startActivity(goGenericApp);
            }
        }
        return false;
    }



    /**
     * Adds nothing beyond the superclass behaviour.
     */
    public void onResume(){
        super.onResume();

    }



    /**
     * The field is cleared whatever search then does, even when a rate prompt appears instead of
     * results.
     */
    public void onSearchClick(View view) {
        EditText queryField = (EditText) findViewById(R.id.text_query);
        search(queryField.getText().toString());//getting query from text field
        queryField.setText("");
    }
    /**
     * For example, with thirdy_search_rate true and rated_already 0, the rate dialog shows and
     * this query is not carried forward. Otherwise the query, even an empty one, goes to the
     * result screen as the "query" extra.
     */
    public void search(String query) {

        Boolean thirdyrate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("thirdy_search_rate", false);

        int rated = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getInt("rated_already", 0);

        if (thirdyrate && rated != 1) {
            showRateDialog();
        } else {
            //open a new activity
            Intent intent = new Intent(this, Vasudevaya_ResultActivity_WE.class);
            intent.putExtra("query", query);
            startActivity(intent);
        }
    }




    /**
     * The adapter is cleared first so that earlier results are not shown while the new ones load.
     * The same loader object is handed to the click listener, so taps are resolved against the
     * items it loaded.
     */
    public void loadResults(String query) {

        SearchResultLoader loader = new SearchResultLoader();
        resultList.setAdapter(null);
        // CloudSettings.isCloudEnabled runs again here and its result is passed to the loader as the cloud
        // flag.
        Boolean cloudEnabled = new CloudSettings().isCloudEnabled(getApplicationContext());
        loader.load(this, resultList, query, true, cloudEnabled);

        resultList.setOnItemClickListener(new ResultItemClickListener(this,loader));

    }

    /**
     * url is sent as the "url" extra and title as the "title" extra.
     */
    public void openPlayer(String url, String title){
        // The intent is built with the application context but started from this activity.
        Intent myIntent = new Intent(getApplicationContext(), Vasudevaya_PlayerActivity_WE.class);

        myIntent.putExtra("url", url); //Optional parameters

        myIntent.putExtra("title", title); //Optional parameters

        Vasudevaya_MainActivity_WE.this.startActivity(myIntent);
    }





}
