/*
 * Acts as the home screen: it hosts a navigation drawer, a search action and a DashboardFragment
 * in the container, and sends drawer choices to the other screens. onCreate makes the toolbar the
 * action bar and places the banner, which may start an interstitial through the AppConfig counter.
 * It also starts IspLookupTask to store the connection's provider name and IP address in static
 * fields, loads a blurred background image, and asks for storage permission if it is not yet
 * granted. The permission answer comes back in onRequestPermissionsResult under request code 102.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.util.ActivityLauncher;
import app.network.NetworkUtils;
import app.AppConfig;
import app.common.Constants;
import app.fragments.DashboardFragment;
import app.ads.listeners.MainFacebookInterstitialListener;
import app.ads.listeners.SearchFocusListener;
import app.ads.listeners.SearchQueryListener;
import app.ads.listeners.MainFacebookBannerListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import jp.wasabeef.picasso.transformations.BlurTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class Vishvadakshina_MainAct_NB extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    public RelativeLayout progressOverlay;
    public FragmentManager fm;
    public ImageView channelImage;

    /**
     * Checked in onCreate and requested together under code 102. onRequestPermissionsResult reads
     * only the first result, which matches this single entry.
     */
    public String[] requiredPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Static, so the value from the latest lookup can be read from any class. It stays null until
     * a lookup succeeds.
     */
    public static String ispName;
    public static String lastQuery;

    public static AdView bannerAd;
    public static RelativeLayout adContainer;
    public static RelativeLayout secondAdContainer;
    public com.google.android.gms.ads.AdView admobBannerView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vishvadakshina_aa_act_main);


        progressOverlay = findViewById(R.id.progress_overlay);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so the menu inflated in onCreateOptionsMenu appears on
        // it.
        setSupportActionBar(toolbar);

        // Runs after progressOverlay is assigned, because an interstitial started inside calls
        // showProgressOverlay.
        setupBannerAd();
        // look up the provider of the current connection
        if(NetworkUtils.isNetworkAvailable(this)) {
            // Fills ispName and AppConfig.ipAddress from the reply; with no network, both keep
            // their earlier values.
            new IspLookupTask().execute(Constants.IP_INFO_URL);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle draws the drawer icon in the toolbar, and syncState matches that icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        channelImage = (ImageView)findViewById(R.id.img_channel2);
        RequestCreator requestCreator = Picasso.get().load(R.drawable.vishvadakshina_aa_bgmain);
        // Blur radius 13 with sampling 1, which means the image is not scaled down before
        // blurring.
        requestCreator.transform(new BlurTransformation(this,13,1));
        // The callback is null, so a failed image load is not reported.
        requestCreator.into(channelImage,null);
        fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each onCreate, including one after a configuration change, puts a fresh
        // DashboardFragment in place of whatever the container holds.
        ft.replace(R.id.Container,new DashboardFragment(),null);
        ft.commit();

        boolean hasPermission = true;
        if (requiredPermissions!= null) { // ask for permissions
            // Stops at the first permission that is not granted and then requests the whole array.
            for (String mRequiredPermission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this,mRequiredPermission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
            if (!hasPermission){
                // 102 must match the case label in onRequestPermissionsResult, or the answer is
                // ignored.
                ActivityCompat.requestPermissions(Vishvadakshina_MainAct_NB.this, requiredPermissions,
                        102);
            }
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.amritamshudbhava_aa_main, menu);

        final MenuItem item = menu.findItem(R.id.search);
        // The cast needs the search item's action view to be an androidx SearchView; anything else
        // throws ClassCastException.
        final SearchView searchView = (SearchView) item.getActionView();
        searchView.setOnQueryTextFocusChangeListener(new SearchFocusListener(this,item,searchView));

        searchView.setOnQueryTextListener(new SearchQueryListener(this,searchView));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // The dashboard entry builds a new fragment each time rather than keeping the one already
        // shown; the other entries open separate activities through ActivityLauncher.
        if (id == R.id.nav_dashboard) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.Container,new DashboardFragment(),null);
            ft.commit();
        } else if (id == R.id.nav_category) {
            ActivityLauncher.start(this,Vishvadakshina_GenreAllAct_NB.class);

        }
        else if (id == R.id.nav_favorite) {
            ActivityLauncher.start(this,Vishvadakshina_FavoriteAct_NB.class);

        } else if (id == R.id.nav_popular) {
            ActivityLauncher.start(this,Vishvadakshina_TheFeaturedAct_NB.class);

        } else if (id == R.id.nav_release) {
            ActivityLauncher.start(this,Vishvadakshina_MoreAct_NB.class);

        }

        // Closes the drawer for every item, including ids not matched above; returning true makes
        // the NavigationView show the item as selected.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 102: {
                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // A denial or an empty result only shows this toast; the request is not
                    // repeated.
                    Toast.makeText(Vishvadakshina_MainAct_NB.this, "You cannot see images without requested permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Only onPostExecute does work beyond the fetch, and a null, empty or unparsable reply leaves
     * both static values unchanged.
     */
    private class IspLookupTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public String doInBackground(String... strings) {
            return NetworkUtils.getJsonString(strings[0]);
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null && result.length() != 0) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // "isp" is read first: if it is missing, the exception skips both assignments.
                    // If only "query" is missing, ispName is updated but AppConfig.ipAddress keeps
                    // its old value.
                    ispName = jsonObject.getString("isp");
                    AppConfig.ipAddress = jsonObject.getString("query");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * The same banner setup as the genre screens, but with MainFacebookBannerListener; it shares
     * the AppConfig counter with them.
     */
    public void setupBannerAd() {
        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);
        bannerAd = new AdView(getApplicationContext(), AppConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        bannerAd.setAdListener(new MainFacebookBannerListener(this));

        // an interstitial is shown once the shared counter passes the limit
        if (AppConfig.adCounter > AppConfig.adInterval) {
            showInterstitialAd();
        }
        AppConfig.adCounter++;
    }

    /**
     * The overlay shown after loadAd is not hidden anywhere in this class; hideProgressOverlay is
     * public so that code outside the class can hide it.
     */
    public void showInterstitialAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AppConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new MainFacebookInterstitialListener(Vishvadakshina_MainAct_NB.this, interstitialAd));
        interstitialAd.loadAd();
        showProgressOverlay();
    }

    public void hideProgressOverlay() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgressOverlay() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

}
