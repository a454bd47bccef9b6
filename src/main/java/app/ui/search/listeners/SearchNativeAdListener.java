/*
 * Shows a native banner in the given layout once its ad loads, and on any load error falls back to
 * Vachaspati_loadAdmobBanner for the same layout. The ad and layout are fixed at construction, and
 * three of the callbacks do nothing.
 */
package app.ui.search.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

public class SearchNativeAdListener implements NativeAdListener {
    public final ActivitySearch searchActivity;
    public final RelativeLayout layout;
    public final NativeBannerAd nativeAd;

    public SearchNativeAdListener(ActivitySearch activity, RelativeLayout layout, NativeBannerAd nativeAd) {
        this.searchActivity = activity;
        this.layout = layout;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        searchActivity.Vachaspati_loadAdmobBanner(layout);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // When nativeAd is null nothing is rendered. A callback for a different Ad object is
        // ignored, so only this listener's own ad fills the layout.
        if (nativeAd != null) {
            if (nativeAd != ad) {
                return;
            }
            // The background and button colors come from the ads_bg and ads_button_bg resources,
            // the title and button text are white, and the description is light gray.
            NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                    .setBackgroundColor(searchActivity.getResources().getColor(R.color.ads_bg))
                    .setTitleTextColor(Color.WHITE)
                    .setDescriptionTextColor(Color.LTGRAY)
                    .setButtonColor(searchActivity.getResources().getColor(R.color.ads_button_bg))
                    .setButtonTextColor(Color.WHITE);

            // The ad is rendered at the fixed HEIGHT_50 type and appended to the layout, next to
            // any views already in it.
            View adView = NativeBannerAdView.render(searchActivity, nativeAd, NativeBannerAdView.Type.HEIGHT_50, attributes);
            layout.addView(adView);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
