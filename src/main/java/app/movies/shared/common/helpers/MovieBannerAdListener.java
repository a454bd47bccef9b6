/*
 * Listener on the movie start screen's Facebook banner that puts an AdMob banner in its place when
 * the banner fails. The load, click and impression callbacks do nothing.
 */
package app.movies.shared.common.helpers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Movie_Activity_NB;

/**
 * The movie start screen's Facebook banner. If it fails, an AdMob banner takes its place in the container.
 */
public class MovieBannerAdListener implements AdListener {

    public final Vishvadakshina_Movie_Activity_NB activity;

    public MovieBannerAdListener(Vishvadakshina_Movie_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // the Facebook banner failed, load an AdMob banner instead
        activity.admobAdView = new AdView(activity.getApplicationContext());
        // The new AdView is kept in the activity's public field, replacing any earlier reference,
        // so the screen can reach the fallback banner.
        activity.admobAdView.setAdUnitId(AppConfig.admobBannerId);
        // SMART_BANNER sizes the ad to the width of the screen.
        activity.admobAdView.setAdSize(AdSize.SMART_BANNER);
        // The container is a static field of the activity. Emptying it first means a repeated
        // error still leaves a single banner.
        Vishvadakshina_Movie_Activity_NB.admobViewContainer.removeAllViews();
        Vishvadakshina_Movie_Activity_NB.admobViewContainer.addView(activity.admobAdView);
        // The fallback has no listener of its own, so if AdMob also fails the container simply
        // stays empty.
        activity.admobAdView.loadAd(new AdRequest.Builder().build());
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
