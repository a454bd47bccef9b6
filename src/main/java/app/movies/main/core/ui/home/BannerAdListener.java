package app.movies.main.core.ui.home;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.movies.main.core.config.AppConfig;

public class BannerAdListener implements AdListener {

    public final Amritamshudbhava_HomeActivity_FG activity;

    public BannerAdListener(Amritamshudbhava_HomeActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // the Facebook banner failed, show an AdMob banner in its place
        Amritamshudbhava_HomeActivity_FG.spareLayout = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        activity.admob_banner = new AdView(activity.getApplicationContext());
        activity.admob_banner.setAdUnitId(AppConfig.admobBannerId);
        activity.admob_banner.setAdSize(AdSize.SMART_BANNER);
        Amritamshudbhava_HomeActivity_FG.spareLayout.removeAllViews();
        Amritamshudbhava_HomeActivity_FG.spareLayout.addView(activity.admob_banner);
        activity.admob_banner.loadAd(new AdRequest.Builder().build());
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
