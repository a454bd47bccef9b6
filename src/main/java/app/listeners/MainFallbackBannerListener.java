/*
 * AdMob listener that replaces a failed AdMob banner with a StartApp banner, sized wrap-content
 * and centred horizontally in the activity's admobViewContainer. Successful loads and user
 * interaction are ignored.
 */
package app.listeners;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.startapp.android.publish.ads.banner.Banner;

import app.common.ads.banner.FallbackBanners;

public class MainFallbackBannerListener extends AdListener {

    /**
     * Supplies the activity used for the view lookup and the application context given to the new
     * Banner.
     */
    public final MainFacebookBannerListener parent;

    public MainFallbackBannerListener(MainFacebookBannerListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // fall back to a StartApp banner
        FallbackBanners.attachStartAppBanner(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.CENTER_HORIZONTAL, (RelativeLayout) parent.activity.findViewById(R.id.admobViewContainer), new Banner(parent.activity.getApplicationContext()));
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }

}
