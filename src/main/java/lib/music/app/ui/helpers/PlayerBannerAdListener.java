/*
 * Only onError does any work: it builds an AdMob banner in code, puts it into the
 * admobViewContainer layout and loads it. A Facebook banner that loads, is clicked or logs an
 * impression leaves the screen unchanged.
 */
package lib.music.app.ui.helpers;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_PlayerActivity_WE;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lib.music.app.data.config.AppConfig;

/**
 * The player screen's Facebook banner. When it fails, an AdMob banner takes its place.
 */
public class PlayerBannerAdListener implements AdListener {

    public final Vasudevaya_PlayerActivity_WE activity;

    public PlayerBannerAdListener(Vasudevaya_PlayerActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The container is stored in the activity's static adFrameLayout field, which other code
        // reading that field shares.
        Vasudevaya_PlayerActivity_WE.adFrameLayout = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        activity.mAdView = new AdView(activity.getApplicationContext());
        // The unit id and size are set before loadAd, as AdMob requires, and the view is added to
        // the layout before the load starts.
        activity.mAdView.setAdUnitId(AppConfig.admobBannerId);
        activity.mAdView.setAdSize(AdSize.SMART_BANNER);
        Vasudevaya_PlayerActivity_WE.adFrameLayout.addView(activity.mAdView);
        activity.mAdView.loadAd(new AdRequest.Builder().build());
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
