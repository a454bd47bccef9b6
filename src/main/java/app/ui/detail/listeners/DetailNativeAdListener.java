/*
 * Renders a Facebook native banner into a given layout on the detail channel screen, and falls
 * back to a Google banner in that same layout when the Facebook ad reports an error. The listener
 * keeps the ad it was built for. The activity supplies colors and the fallback loader. The layout
 * receives whichever view gets loaded.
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
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;

public class DetailNativeAdListener implements NativeAdListener {
    public final Vachaspati_ActivityDetailChannel channel;
    public final RelativeLayout layout;
    public final NativeBannerAd ad;

    public DetailNativeAdListener(Vachaspati_ActivityDetailChannel channel, RelativeLayout layout, NativeBannerAd ad) {
        this.channel = channel;
        this.layout = layout;
        this.ad = ad;
    }

    @Override public void onLoggingImpression(Ad ad) { }
    @Override public void onMediaDownloaded(Ad ad) { }
    @Override public void onAdClicked(Ad ad) { }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only the ad this listener was built with is rendered. A callback for any other Ad
        // instance, or a listener built with a null ad, adds nothing.
        if (this.ad == null || this.ad != ad) return;
        // Uses the 50-height template, styled with the app's ad background and button colors,
        // white title and button text, and light gray description.
        View adView = NativeBannerAdView.render(channel, this.ad, NativeBannerAdView.Type.HEIGHT_50,
                new NativeAdViewAttributes()
                        .setBackgroundColor(channel.getResources().getColor(R.color.ads_bg))
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(channel.getResources().getColor(R.color.ads_button_bg))
                        .setButtonTextColor(Color.WHITE)
        );
        // Each successful render appends another child view to the layout.
        layout.addView(adView);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // On any error the same layout is passed to the activity's Google banner loader as the
        // fallback slot.
        channel.Vachaspati_loadAdmobBanner(layout);
    }
}
