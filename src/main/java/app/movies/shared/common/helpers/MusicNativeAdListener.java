/*
 * Listener for a Facebook NativeAd on the music start screen. Only onAdLoaded acts: it turns the
 * stored ad into a view inside the layout given at construction. Errors and other events are
 * ignored, so the layout stays empty when loading fails.
 */
package app.movies.shared.common.helpers;

import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Music_Activity_NB;

/**
 * Renders the music start screen's native ad into the given layout once it loads.
 */
public class MusicNativeAdListener implements NativeAdListener {

    public final Vishvadakshina_Music_Activity_NB activity;
    public final NativeAd nativeAd;
    public final RelativeLayout layout;

    public MusicNativeAdListener(Vishvadakshina_Music_Activity_NB activity, NativeAd nativeAd, RelativeLayout layout) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // NativeAdView.render builds the view from the stored nativeAd, which must be the ad this
        // listener was registered on. Every load adds another child to layout.
        layout.addView(NativeAdView.render(activity, nativeAd));
    }

    @Override
    public void onError(Ad ad, AdError error) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

}
