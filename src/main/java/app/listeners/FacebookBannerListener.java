/*
 * Banner listener for the search screen. When the Facebook banner fails, it builds an AdMob banner
 * in its place: a view for the configured unit id, placed in the screen's AdMob container and
 * loaded. The other ad callbacks do nothing.
 */
package app.listeners;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SearchActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.common.ads.banner.FallbackBanners;
import app.media.content.movies.ads.AppConfig;

public class FacebookBannerListener implements AdListener {

    public final Hiranyagarbha_SearchActivity_PP activity;

    public FacebookBannerListener(Hiranyagarbha_SearchActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // the Facebook banner failed, load an AdMob banner instead
        activity.adMobView = new AdView(activity.getApplicationContext());
        // The unit id is read from AppConfig each time an error occurs.
        activity.adMobView.setAdUnitId(AppConfig.admobBannerId);
        // SMART_BANNER lets the AdMob banner take its size from the screen width.
        activity.adMobView.setAdSize(AdSize.SMART_BANNER);
        // attachAdmobBanner puts the view into the container and returns the request to load with.
        AdRequest request = FallbackBanners.attachAdmobBanner((RelativeLayout) activity.findViewById(R.id.admobViewContainer), activity.adMobView, "YOUR_TEST_DEVICE_ID");
        // No AdMob listener is set here, so nothing happens if this banner fails too.
        activity.adMobView.loadAd(request);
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
