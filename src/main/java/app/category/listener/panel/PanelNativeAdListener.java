/*
 * Shows a Facebook native banner in a container on the main panel and falls back to AdMob when it
 * fails. The listener holds the panel, the container and the expected ad. Once that ad loads, it
 * adds a HEIGHT_50 banner view styled with the app's ad colours. On error it has the panel load an
 * AdMob banner into the same container.
 */
package app.category.listener.panel;

import android.graphics.Color;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class PanelNativeAdListener implements NativeAdListener {

    private final Vachaspati_MainBlue panel;
    private final RelativeLayout container;
    private final NativeBannerAd ad;

    public PanelNativeAdListener(Vachaspati_MainBlue panel, RelativeLayout container, NativeBannerAd ad) {
        this.panel = panel;
        this.container = container;
        this.ad = ad;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A load callback for an ad other than the stored one, or when none was stored, is
        // ignored, so only the expected banner is added.
        if (this.ad == null || this.ad != ad) return;
        // The background and button colours come from app resources. The title, description and
        // button text colours are fixed.
        container.addView(NativeBannerAdView.render(panel, this.ad,
                NativeBannerAdView.Type.HEIGHT_50,
                new NativeAdViewAttributes().
                        setBackgroundColor(panel.getResources().getColor(R.color.ads_bg)).
                        setTitleTextColor(Color.WHITE).
                        setDescriptionTextColor(Color.LTGRAY).
                        setButtonColor(panel.getResources().getColor(R.color.ads_button_bg)).
                        setButtonTextColor(Color.WHITE)));
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Passing the same container lets the AdMob banner fill the space the native banner could
        // not.
        panel.Vachaspati_loadAdmobBanner(container);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
