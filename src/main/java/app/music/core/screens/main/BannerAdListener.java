/*
 * Acts only when the Facebook banner fails. onError builds an AdMob AdView with the configured
 * unit id at smart banner size, adds it to the admobViewContainer view and requests an ad. The
 * loaded, clicked and impression callbacks do nothing.
 */
package app.music.core.screens.main;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_MainActivity_WE;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.music.core.config.ads.AppConfig;

/**
 * The MV main screen's Facebook banner. When it fails, an AdMob banner takes its place.
 */
public class BannerAdListener implements AdListener {

    public final Vasudevaya_MainActivity_WE activity;

    public BannerAdListener(Vasudevaya_MainActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The container is stored in a static field of the activity class, so every instance of
        // that screen shares it.
        Vasudevaya_MainActivity_WE.secondaryContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        // The AdView is built on the application context, not on the activity, and is kept in the
        // activity's bannerAdView field.
        activity.bannerAdView = new AdView(activity.getApplicationContext());
        activity.bannerAdView.setAdUnitId(AppConfig.admobBannerId);
        activity.bannerAdView.setAdSize(AdSize.SMART_BANNER);
        Vasudevaya_MainActivity_WE.secondaryContainer.addView(activity.bannerAdView);
        // The request is built with no options and is made after the view has been added to the
        // container.
        activity.bannerAdView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
