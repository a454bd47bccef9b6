/*
 * Shows the detail screen for one channel described by Intent extras: its name, category, a
 * thumbnail and an HTML description, with favorite, download and play controls. onCreate first
 * sets up a banner from the network named in AppConfig.adNetwork and preloads a Facebook and an
 * AdMob interstitial. It then copies the extras into the str_ fields, binds the views, and calls
 * Vachaspati_normalLayout and Vachaspati_addFavorite, both of which read those fields, so the
 * extras must be read before them. Each click, ad and toolbar listener is constructed with this
 * activity, which is how they reach its public fields and Vachaspati_showAds.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_databases.Vachaspati_DatabaseHandlerFavorite;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;

import app.movies.main.data.config.AppConfig;
import app.ui.detail.listeners.DetailAdListener;
import app.ui.detail.listeners.DetailInterstitialListener;
import app.ui.detail.listeners.DetailNativeAdListener;
import app.ui.detail.listeners.DownloadClickListener;
import app.ui.detail.listeners.EmptyAdListener;
import app.ui.detail.listeners.FavoriteClickListener;
import app.ui.detail.listeners.PlayClickListener;
import app.ui.detail.listeners.ReportConfirmListener;
import app.ui.detail.listeners.ReportDismissListener;
import app.ui.detail.listeners.StreamPlayClickListener;
import app.ui.detail.listeners.ToolbarTitleListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

/**
 * Silences deprecation warnings for calls such as the single-argument Html.fromHtml used when
 * building the share text.
 */
@SuppressWarnings("deprecation")
public class Vachaspati_ActivityDetailChannel extends AppCompatActivity {

    public Snackbar snackbar;
    public FloatingActionButton favButton, downloadButton;
    public Vachaspati_DatabaseHandlerFavorite favoriteDb;
    public TextView nameText, categoryText;
    public ImageView image;
    public WebView webView;
    public CollapsingToolbarLayout collapsingToolbar;

    /**
     * Values copied from the launching Intent; a field stays null when its extra is absent, and
     * the layout methods pass these straight into views, image URLs and the description HTML.
     */
    public String str_map_id, str_map_image, str_map_name, str_map_url, str_map_description;
    public String str_category, str_channel_type, str_channel_video_id;

    public View rootView;
    public AppBarLayout appBar;

    /**
     * One interstitial per network is kept so Vachaspati_showAds can fall back to the other
     * network when the preferred one has not loaded.
     */
    public InterstitialAd fbInterstitialAd;
    public com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.preetivardhana_activitydetail_prabhu);

        rootView = findViewById(android.R.id.content);

        // Both ad SDKs are initialized before any banner or interstitial of theirs is created
        // further down.
        MobileAds.initialize(Vachaspati_ActivityDetailChannel.this, null, null);
        AudienceNetworkAds.initialize(this);
        RelativeLayout adContainer = findViewById(R.id.banner_container);

        // Putting the literal first means a null adNetwork matches neither branch instead of
        // throwing; any value other than "facebook" or "admob" leaves the banner container empty.
        if ("facebook".equals(AppConfig.adNetwork)) {
            System.out.println("fb_banner : " + AppConfig.fbBannerId);
            // An empty Facebook banner ID only shows a toast and sends no ad request.
            if (AppConfig.fbBannerId.equals("")) {
                Toast.makeText(this, "The Facebook banner wasn't loaded yet.", Toast.LENGTH_LONG).show();
            } else {
                NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.fbBannerId);
                nativeBannerAd.setAdListener(new DetailNativeAdListener(this, adContainer, nativeBannerAd));
                nativeBannerAd.loadAd();
            }
        } else if ("admob".equals(AppConfig.adNetwork)) {
            Vachaspati_loadAdmobBanner(adContainer);
        }

        // The Facebook interstitial is preloaded whenever an ID is configured, whatever adNetwork
        // says, so it is ready to serve as the fallback.
        if (!AppConfig.fbInterstitialId.equals("")) {
            if (AppConfig.fbInterstitialId != null) {
                fbInterstitialAd = new InterstitialAd(this, AppConfig.fbInterstitialId);
            }
            fbInterstitialAd.loadAd();
        }
        // The AdMob interstitial is always requested, so mInterstitialAd is non-null by the time
        // Vachaspati_showAds runs.
        Vachaspati_loadAdmobInter();


        favoriteDb = new Vachaspati_DatabaseHandlerFavorite(getApplicationContext());

        favButton = (FloatingActionButton) findViewById(R.id.img_fav);
        downloadButton = (FloatingActionButton) findViewById(R.id.img_dwnl);

        // Keys must match the ones the launching screen used; a mismatched key simply leaves the
        // corresponding field null.
        Intent intent = getIntent();
        if (intent != null) {
            str_category = intent.getStringExtra("key.CHANNEL_CATEGORY");
            str_map_id = intent.getStringExtra("key.CHANNEL_ID");
            str_map_name = intent.getStringExtra("key.CHANNEL_NAME");
            str_map_image = intent.getStringExtra("key.CHANNEL_IMAGE");
            str_map_url = intent.getStringExtra("key.CHANNEL_URL");
            str_map_description = intent.getStringExtra("key.CHANNEL_DESCRIPTION");
            str_channel_type = intent.getStringExtra("key.CHANNEL_TYPE");
            str_channel_video_id = intent.getStringExtra("key.VIDEO_ID");
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The action bar title is blanked here and on the collapsing toolbar, leaving
            // ToolbarTitleListener to set a title as the app bar's offset changes.
            getSupportActionBar().setTitle("");
        }

        appBar = (AppBarLayout) findViewById(R.id.appbar);
        appBar.setExpanded(true);
        collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle("");
        appBar.addOnOffsetChangedListener(
                new ToolbarTitleListener(this));

        image = (ImageView) findViewById(R.id.channel_image);
        nameText = (TextView) findViewById(R.id.channel_name);
        categoryText = (TextView) findViewById(R.id.channel_category);
        webView = (WebView) findViewById(R.id.channel_description);

        // Runs only after the views are bound and the extras are read, because it writes both into
        // the layout.
        Vachaspati_normalLayout();
        Vachaspati_addFavorite();

        downloadButton.setOnClickListener(new DownloadClickListener(this));

        // Play and download are hidden unless playEnabled is exactly "1"; INVISIBLE keeps their
        // space in the layout, and a null playEnabled also hides them.
        if (!"1".equals(AppConfig.playEnabled)){
            findViewById(R.id.img_play).setVisibility(View.INVISIBLE);
            findViewById(R.id.img_dwnl).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clears the container first so only this AdView remains; SMART_BANNER lets the SDK size the
     * banner to the screen width.
     */
    public void Vachaspati_loadAdmobBanner(RelativeLayout adContainer) {
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.admobBannerId);
        adView.setAdListener(new EmptyAdListener(this));
        adContainer.removeAllViews();
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        // Start loading the ad
        adView.loadAd(adRequest);
    }

    /**
     * Each call replaces mInterstitialAd with a fresh instance and starts a new load, reporting
     * through DetailAdListener.
     */
    public void Vachaspati_loadAdmobInter() {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.admobInterstitialId);
        mInterstitialAd.setAdListener(new DetailAdListener(this));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.preetivardhana_menudetail_prabhu, menu);
        return true;
    }

    /**
     * Home and share return true here; the report case breaks out and returns whatever the
     * superclass returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.report:
                // YES and NO are handled by ReportConfirmListener and ReportDismissListener; this
                // method only shows the dialog.
                AlertDialog.Builder alertReport = new AlertDialog.Builder(this);
                alertReport.setTitle("Report Stream");
                alertReport.setMessage("Are you sure it is not working?");
                alertReport.setPositiveButton("YES", new ReportConfirmListener(this));
                alertReport.setNegativeButton("NO", new ReportDismissListener(this));
                alertReport.create().show();
                break;
            case R.id.share:
                // Joins share_title, the category and the channel name with spaces, then strips
                // markup through fromHtml; for example "Watch" + "Drama" + "News 24" becomes
                // "Watch Drama News 24", and a null category shows up as the text "null".
                String shareTitle = Html.fromHtml(getResources().getString(R.string.share_title)
                        + " " + str_category + " " + str_map_name).toString();
                String shareContent = Html.fromHtml(getResources().getString(R.string.share_content1)).toString();
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The message ends with a store-listing link built from this app's package name,
                // so it points to whichever build is running.
                intent.putExtra(Intent.EXTRA_TEXT, shareTitle + " " + shareContent + "\n\n"
                        + "https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.setType("text/plain");
                startActivity(intent);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Looks up favorite rows by channel ID: with no rows the icon is the outline; with a row whose
     * first ID matches, it is the filled icon; otherwise the layout's own icon stays. The click
     * listener is attached in every case.
     */
    public void Vachaspati_addFavorite() {
        List<Channel> data = favoriteDb.getFavRow(str_map_id);
        if (data.size() == 0) {
            favButton.setImageResource(R.drawable.preetivardhana_favoriteoutlinewhite_prabhu);
        } else {
            if (data.get(0).getChannel_id().equals(str_map_id)) {
                favButton.setImageResource(R.drawable.preetivardhana_favoritewhite_prabhu);
            }
        }
        favButton.setOnClickListener(new FavoriteClickListener(this));
    }

    /**
     * Matches Vachaspati_normalLayout except that the description HTML is marked dir='rtl' and
     * tapping the image runs StreamPlayClickListener.
     */
    public void rtlLayout() {
        nameText.setText(str_map_name);
        categoryText.setText(str_category);
        // A "YOUTUBE" type loads that video's mqdefault thumbnail from str_channel_video_id; any
        // other type, or none, appends str_map_image to the upload base path.
        if (str_channel_type != null) {
            if (str_channel_type.equals("YOUTUBE")) {
                RequestCreator request = Picasso.get().load("https://img.youtube.com/vi/" + str_channel_video_id + "/mqdefault.jpg");
                request.placeholder(R.drawable.preetivardhana_thumbnail_prabhu);
                request.into(image, null);
            } else {
                RequestCreator request = Picasso.get().load("https://media.example/upload/" + str_map_image);
                request.placeholder(R.drawable.preetivardhana_thumbnail_prabhu);
                request.into(image, null);
            }

        } else {
            RequestCreator request = Picasso.get().load("https://media.example/upload/" + str_map_image);
            request.placeholder(R.drawable.preetivardhana_thumbnail_prabhu);
            request.into(image, null);
        }
        image.setOnClickListener(new StreamPlayClickListener(this));
        // The description WebView cannot take focus, so it does not claim input focus from the
        // rest of the screen.
        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.font_size));
        String mimeType = "text/html; charset=UTF-8";
        String encoding = "utf-8";
        // The description is inserted into the body unescaped, so any markup it contains is
        // rendered as HTML.
        String text = "<html dir='rtl'><head>"
                + "<style type=\"text/css\">body{color: #525252;}"
                + "</style></head>"
                + "<body>"
                + str_map_description
                + "</body></html>";
        webView.loadData(text, mimeType, encoding);
    }

    /**
     * Fills the name, category, thumbnail and description from the str_ fields; it must run after
     * onCreate has read the extras and bound the views.
     */
    public void Vachaspati_normalLayout() {
        nameText.setText(str_map_name);
        categoryText.setText(str_category);
        // Thumbnail choice: "YOUTUBE" uses the video ID; any other type, or a null one, uses
        // str_map_image under the upload path.
        if (str_channel_type != null) {
            if (str_channel_type.equals("YOUTUBE")) {
                RequestCreator request = Picasso.get().load("https://img.youtube.com/vi/" + str_channel_video_id + "/mqdefault.jpg");
                request.placeholder(R.drawable.preetivardhana_thumbnail_prabhu);
                request.into(image, null);
            } else {
                RequestCreator request = Picasso.get().load("https://media.example/upload/" + str_map_image);
                request.placeholder(R.drawable.preetivardhana_thumbnail_prabhu);
                request.into(image, null);
            }

        } else {
            RequestCreator request = Picasso.get().load("https://media.example/upload/" + str_map_image);
            request.placeholder(R.drawable.preetivardhana_thumbnail_prabhu);
            request.into(image, null);
        }

        // In this layout, tapping the thumbnail runs PlayClickListener.
        image.setOnClickListener(new PlayClickListener(this));

        webView.setBackgroundColor(Color.parseColor("#ffffff"));
        webView.setFocusableInTouchMode(false);
        webView.setFocusable(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setDefaultFontSize(getResources().getInteger(R.integer.font_size));
        String mimeType = "text/html; charset=UTF-8";
        String encoding = "utf-8";
        // The charset goes in the MIME type because loadData needs it there to decode non-ASCII
        // text in the description.
        String text = "<html><head>"
                + "<style type=\"text/css\">body{color: #525252;}"
                + "</style></head>"
                + "<body>"
                + str_map_description
                + "</body></html>";
        webView.loadData(text, mimeType, encoding);
    }

    /**
     * The configured network is tried first, then the other one. With adNetwork "admob" and no
     * AdMob ad loaded but a Facebook ad ready, the Facebook ad is shown. Exceptions are printed
     * and swallowed so a failed show never reaches the caller.
     */
    public void Vachaspati_showAds() {

        try {
            if ("facebook".equals(AppConfig.adNetwork)) {
                if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                    showFbInterstitial();
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }
            } else
            if ("admob".equals(AppConfig.adNetwork)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        showFbInterstitial();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The DetailInterstitialListener is attached only after show(), and only when an ad was
     * loaded.
     */
    public final void showFbInterstitial() {
        if (fbInterstitialAd.isAdLoaded()) {
            fbInterstitialAd.show();
            fbInterstitialAd.setAdListener(new DetailInterstitialListener(this));
        }
    }
}
