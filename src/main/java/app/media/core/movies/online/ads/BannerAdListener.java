/*
 * Facebook banner listener for the featured movies activity. It acts only when the banner fails:
 * it then builds an AdMob smart banner with this screen's id, empties the activity's shared ad
 * container, puts the new banner in it and starts a load. Loaded, click and impression events are
 * ignored.
 */
package app.media.core.movies.online.ads;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_TheFeaturedAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.media.core.movies.online.AppConfig;

/**
 * Puts an AdMob banner in place of the Facebook banner when that one fails.
 */
public class BannerAdListener implements AdListener {

    public final Vishvadakshina_TheFeaturedAct_NB activity;

    public BannerAdListener(Vishvadakshina_TheFeaturedAct_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The container lives in a static field of the activity and is looked up again on every
        // failure.
        Vishvadakshina_TheFeaturedAct_NB.overlayContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        activity.googleAdView = new AdView(activity.getApplicationContext());
        activity.googleAdView.setAdUnitId(AppConfig.admobBannerId);
        activity.googleAdView.setAdSize(AdSize.SMART_BANNER);
        // Clearing first means repeated failures leave one banner in the container, not a stack of
        // them.
        Vishvadakshina_TheFeaturedAct_NB.overlayContainer.removeAllViews();
        Vishvadakshina_TheFeaturedAct_NB.overlayContainer.addView(activity.googleAdView);
        // The load starts only after the view is attached, so the banner fills its place in the
        // container when the request returns.
        activity.googleAdView.loadAd(new AdRequest.Builder().build());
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
