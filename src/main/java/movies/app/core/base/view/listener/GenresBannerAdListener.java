/*
 * Listens to a Facebook Audience Network banner on the genres screen and, if it fails to load,
 * builds a Google AdMob banner and loads it into the screen's AdMob container instead. Loads,
 * clicks and impressions of the Facebook banner are ignored, so a working banner is left as it is.
 */
package movies.app.core.base.view.listener;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_GenresActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import movies.app.core.base.config.AppConfig;

public class GenresBannerAdListener implements AdListener {

    public final Amritamshudbhava_GenresActivity_FG activity;

    public GenresBannerAdListener(Amritamshudbhava_GenresActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // the Facebook banner failed, show an AdMob banner in its place
        Amritamshudbhava_GenresActivity_FG.secondaryContainer = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        // Built on the application context rather than the activity, and stored on the activity,
        // so any banner kept in googleAdView before is replaced.
        activity.googleAdView = new AdView(activity.getApplicationContext());
        activity.googleAdView.setAdUnitId(AppConfig.admobBannerId);
        activity.googleAdView.setAdSize(AdSize.SMART_BANNER);
        // Clearing the container first means a repeated error shows one AdMob banner, not several
        // stacked side by side.
        Amritamshudbhava_GenresActivity_FG.secondaryContainer.removeAllViews();
        Amritamshudbhava_GenresActivity_FG.secondaryContainer.addView(activity.googleAdView);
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
