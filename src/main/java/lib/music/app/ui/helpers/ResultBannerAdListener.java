package lib.music.app.ui.helpers;

import android.widget.RelativeLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_ResultActivity_WE;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import lib.music.app.data.config.AppConfig;

/**
 * The result screen's Facebook banner. When it fails, an AdMob banner takes its place.
 */
public class ResultBannerAdListener implements AdListener {

    public final Vasudevaya_ResultActivity_WE activity;

    public ResultBannerAdListener(Vasudevaya_ResultActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Vasudevaya_ResultActivity_WE.adFrameLayout = (RelativeLayout) activity.findViewById(R.id.admobViewContainer);
        activity.mAdView = new AdView(activity.getApplicationContext());
        activity.mAdView.setAdUnitId(AppConfig.admobBannerId);
        activity.mAdView.setAdSize(AdSize.SMART_BANNER);
        Vasudevaya_ResultActivity_WE.adFrameLayout.addView(activity.mAdView);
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
