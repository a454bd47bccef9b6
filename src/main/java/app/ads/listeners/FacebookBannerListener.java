/*
 * Watches the Facebook banner on the genre screen and, on error, starts the AdMob stage. It builds
 * a smart-size AdView, stores it on the activity, keeps the container in the activity's static
 * secondAdContainer and attaches the view through FallbackBanners. AdmobFallbackBannerListener is
 * chained so that a second failure ends in a StartApp banner. Successful loads, clicks and
 * impressions need no action.
 */
package app.ads.listeners;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB.Vishvadakshina_GenreAllAct_NB;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.common.ads.banner.FallbackBanners;
import app.media.content.movies.ads.AppConfig;

public class FacebookBannerListener implements AdListener {

    public final Vishvadakshina_GenreAllAct_NB activity;

    public FacebookBannerListener(Vishvadakshina_GenreAllAct_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // the Facebook banner failed, load an AdMob banner instead
        Vishvadakshina_GenreAllAct_NB.secondAdContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        // A new AdView is created on every Facebook error and replaces the activity's earlier
        // reference.
        activity.admobBannerView = new AdView(activity.getApplicationContext());
        activity.admobBannerView.setAdUnitId(AppConfig.admobBannerId);
        activity.admobBannerView.setAdSize(AdSize.SMART_BANNER);
        AdRequest request = FallbackBanners.attachAdmobBanner(Vishvadakshina_GenreAllAct_NB.secondAdContainer, activity.admobBannerView, "YOUR_TEST_DEVICE_ID");
        // Set before loadAd so that a failure of this request reaches the StartApp fallback.
        activity.admobBannerView.setAdListener(new AdmobFallbackBannerListener(this));
        activity.admobBannerView.loadAd(request);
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
