/*
 * Main browser screen with a navigation drawer, a toolbar holding an address field, and a
 * ViewPager whose one tab is a BrowserFragment. onCreate finds the progress overlay, loads ads,
 * may offer a rating dialog and checks storage permissions. The pager gets its adapter only when
 * nothing is missing, either there or in onRequestPermissionsResult, and a denial finishes the
 * screen. Toolbar actions load the typed address into the fragment's WebView or list preset sites,
 * while drawer items show dialogs, finish, or open the downloads screen.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK;

import android.Manifest;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.media.core.common.ads.AdConfig;
import app.media.core.web.adapter.MainPagerAdapter;
import app.media.core.web.ui.BannerAdListener;
import app.media.core.web.ui.BrowserFragment;
import app.media.core.web.ui.InterstitialListener;
import app.media.core.web.ui.RatingClickListener;
import app.media.core.web.ui.ScoreClickListener;
import app.media.core.web.ui.SiteClickListener;
import app.support.base.data.store.prefs.PrefsHelper;
import app.tools.android.nav.ActivityStarter;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Vimuktatma_BrowserActivity_MK extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ViewPager.OnPageChangeListener {

    public MainPagerAdapter pagerAdapter;
    public EditText urlInput;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * These entries are the item list of the sites menu dialog, in this order.
     */
    public String siteUrls[] = {
            "https://www.google.com/search?q=Mp3Juices",
            "https://www.mp3juices.cc/",
            "https://mp3juices2.cc/",
            "https://tubidy.mobi/",
            "https://my-free-mp3s.com/mp3juice",
    };
    /**
     * The sole page of the pager; back handling and the go action reach its webView directly.
     */
    public BrowserFragment browserFragment;

    public com.google.android.gms.ads.AdView googleAdView;
    /**
     * Static, so each instance's setupAds replaces the views stored by any earlier instance.
     */
    public static AdView adView;
    public static RelativeLayout adContainer;
    public static RelativeLayout overlayContainer;
    public RelativeLayout progressOverlay;


    public void setUrlText(String url) {
        urlInput.setText(url);
    }

    /**
     * The pager listener is registered in onCreate, but each of these three callbacks does
     * nothing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    /**
     * AdConfig.adLoadCount is shared with the downloads screen and is never reset here. Example
     * with interstitialThreshold 3: a call that finds the count at 3 shows no interstitial and
     * raises it to 4; the next call finds 4 and shows one, as does every later call.
     */
    public void setupAds() {
        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);
        adView = new AdView(getApplicationContext(), AdConfig.bannerPlacementId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
        adView.setAdListener(new BannerAdListener(this));
        if (AdConfig.adLoadCount > AdConfig.interstitialThreshold) {
            showInterstitialAd();
        }
        AdConfig.adLoadCount++;
    }

    public void showInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(getApplicationContext(), AdConfig.interstitialPlacementId);
        interstitialAd.setAdListener(new InterstitialListener(this, interstitialAd));
        interstitialAd.loadAd();
        // The overlay becomes visible while the ad loads; only hideProgress makes it invisible
        // again.
        showProgress();
    }

    public void hideProgress() {
        progressOverlay.setVisibility(View.INVISIBLE);
    }

    public void showProgress() {
        progressOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * When the drawer check is true, back acts only on the drawer and the screen stays open. Else,
     * while the page has history, back goes to the previous page. Otherwise the screen is finished.
     */
    @Override
    public void onBackPressed() {
        // When the fragment's webView is still null, back skips history and finishes the screen.
        DrawerLayout drawer = (DrawerLayout) this.findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (browserFragment.webView != null && browserFragment.webView.canGoBack()) {
            browserFragment.webView.goBack();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vimuktatma_bb_activity_main_web);
        // Must be read before setupAds, which may call showProgress and so needs this field set.
        progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);

        setupAds();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer; syncState then sets the
        // icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view_web);
        navigationView.setNavigationItemSelectedListener(this);

        urlInput = (EditText) findViewById(R.id.et_url_web);
        tabLayout = (TabLayout) findViewById(R.id.tab_web);
        viewPager = (ViewPager) findViewById(R.id.vp_web);

        tabTitles.add("Browser");
        // One fragment and one title, so the pager holds a single tab.
        browserFragment = new BrowserFragment();
        fragments.add(browserFragment);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);


        // 设置主页瀏覽器
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        // The adapter's own lists are filled directly. Titles are added after
        // notifyDataSetChanged, but the adapter reaches the pager only later, so both lists are
        // complete by then.
        pagerAdapter.fragments.addAll(fragments);
        pagerAdapter.notifyDataSetChanged();
        pagerAdapter.titles.addAll(tabTitles);
        //当前选中
        viewPager.addOnPageChangeListener(this);

        // nextInt(30) gives 0 to 29, so the prompt shows on about 1 launch in 30, and only while
        // score_status reads 0, which is also its value when never stored.
        Random random = new Random();
        int num = random.nextInt(30);
        if (num == 1 && PrefsHelper.getPreferences().getInt("score_status", 0) == 0) {
            new AlertDialog.Builder(this).setTitle("Willing to give us a five-star rating?").setPositiveButton("Yes, I would.", new RatingClickListener(this))
                    .setNegativeButton("No", null).create().show();

        }

        int sdkInt = Build.VERSION.SDK_INT;
        ArrayList<String> permissionList = new ArrayList<>();
        // Runtime checks exist only from Android 6.0 (M); below it the list stays empty and the
        // pager is attached at once.
        if (sdkInt >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        // The pager stays without an adapter until both storage permissions are held, so the
        // browser tab cannot appear earlier.
        if (permissionList.size() == 0) {
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
        } else {
            String[] permissions = new String[permissionList.size()];
            permissionList.toArray(permissions);
            // 1024 is the request code that onRequestPermissionsResult checks.
            requestPermissions(permissions, 1024);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vimuktatma_bb_main, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.dir_web) {
            // The directory text is a fixed string; nothing checks the file system.
            new AlertDialog.Builder(this).setTitle("The MP3 download directory：").setMessage("../MP3 Downloader").setPositiveButton("Yes, I know", null).create().show();
        } else if (id == R.id.score_web) {
            new AlertDialog.Builder(this).setTitle("Willing to give us a five-star rating?").setPositiveButton("Yes, I would.", new ScoreClickListener(this)).setNegativeButton("No", null).create().show();

        } else if (id == R.id.exit_web) {
            finish();
        } else if (id == R.id.downloaded_files) {
            ActivityStarter.start(this, Vimuktatma_DownloadedActivity_MK.class);
        }

        // Runs for every item, so the drawer closes even after exit or after starting the
        // downloads screen.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.go) {
            // An empty field is first filled with AdConfig.homeUrl and then read back, so typed
            // and default addresses take the same load path.
            if (TextUtils.isEmpty(urlInput.getText().toString())) {
                urlInput.setText(AdConfig.homeUrl);
            }
            browserFragment.webView.loadUrl(urlInput.getText().toString());
            return true;
        } else if (id == R.id.sites) {
            // There is no return here, so for sites the result of super.onOptionsItemSelected is
            // returned after the dialog is shown.
            new AlertDialog.Builder(this).setTitle("Popular multimedia websites:").setItems(siteUrls, new SiteClickListener(this)).create().show();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1024) {
            // A single PERMISSION_DENIED clears the flag. An empty grantResults array, which
            // Android gives when the request is interrupted, leaves it true, and the pager is
            // attached.
            boolean granted = true;
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                viewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabsFromPagerAdapter(pagerAdapter);
                return;
            }
        }
        // Reached for a denial or for any other request code; the screen is finished.
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }
}
