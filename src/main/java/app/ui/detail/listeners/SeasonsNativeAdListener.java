/*
 * Puts a Facebook native banner into a given layout on the seasons list screen. If that ad reports
 * an error, the same layout is handed to the activity's Google banner loader. The listener holds
 * the ad it was built for, and the activity provides the color resources and the fallback.
 */
package app.ui.detail.listeners;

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
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;

public class SeasonsNativeAdListener implements NativeAdListener {
    public final Vachaspati_SeasonsListActivity activity;
    public final RelativeLayout layout;
    public final NativeBannerAd ad;

    public SeasonsNativeAdListener(Vachaspati_SeasonsListActivity activity, RelativeLayout layout, NativeBannerAd ad) {
        this.activity = activity;
        this.layout = layout;
        this.ad = ad;
    }

    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
    @Override public void onAdClicked(Ad ad) { }

    @Override
    public void onAdLoaded(Ad ad) {
        // Rendering happens only for the exact ad instance given to the constructor. A null ad
        // field, or a callback for another ad, returns without adding anything.
        if (this.ad == null || this.ad != ad) return;
        // The render uses the 50-height template with the app's ad background and button colors,
        // white title and button text, and light gray description.
        View adView = NativeBannerAdView.render(activity, this.ad, NativeBannerAdView.Type.HEIGHT_50,
                new NativeAdViewAttributes()
                        .setBackgroundColor(activity.getResources().getColor(R.color.ads_bg))
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(activity.getResources().getColor(R.color.ads_button_bg))
                        .setButtonTextColor(Color.WHITE)
        );
        // Each successful render adds one more child to the layout.
        layout.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Any error, whatever its code, hands the same layout to Vachaspati_loadAdmobBanner.
        activity.Vachaspati_loadAdmobBanner(layout);
    }
}
