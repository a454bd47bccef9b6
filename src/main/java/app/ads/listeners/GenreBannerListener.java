/*
 * Builds an AdMob banner in code when the genre screen's Facebook banner fails, and loads it into
 * the activity's AdMob container. Only onError acts; the load, click and impression callbacks are
 * empty.
 */
package app.ads.listeners;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_GenreAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.AppConfig;

public class GenreBannerListener implements AdListener {

    public final Vishvadakshina_GenreAct_NB activity;

    public GenreBannerListener(Vishvadakshina_GenreAct_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // the Facebook banner failed, load an AdMob banner instead
        Vishvadakshina_GenreAct_NB.secondAdContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        // The new AdView replaces any earlier one stored on the activity, and it is built with the
        // application context rather than the activity.
        activity.admobBannerView = new AdView(activity.getApplicationContext());
        activity.admobBannerView.setAdUnitId(AppConfig.admobBannerId);
        activity.admobBannerView.setAdSize(AdSize.SMART_BANNER);
        // Clearing the container first means a repeated error leaves a single banner in it, not a
        // stack of them.
        Vishvadakshina_GenreAct_NB.secondAdContainer.removeAllViews();
        Vishvadakshina_GenreAct_NB.secondAdContainer.addView(activity.admobBannerView);
        // Loading starts only after the view is attached, with a request built from the default
        // builder.
        activity.admobBannerView.loadAd(new AdRequest.Builder().build());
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
