/*
 * Static helpers that attach a fallback banner view to a RelativeLayout without clearing it first.
 * Neither helper starts loading an ad.
 */
package app.common.ads.banner;

import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.banner.Banner;

/**
 * Puts fallback banners into their containers.
 */
public class FallbackBanners {

    /** Adds the StartApp banner in a width x height box placed by the given RelativeLayout rule. */
    public static void attachStartAppBanner(int width, int height, int rule, RelativeLayout container, Banner banner) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // addRule(int) places the banner by a rule relative to the parent, such as
        // RelativeLayout.ALIGN_PARENT_BOTTOM, which needs no anchor view.
        params.addRule(rule);
        container.addView(banner, params);
    }

    /** Adds the AdMob banner to the container and returns the request to load it with. */
    public static AdRequest attachAdmobBanner(RelativeLayout container, AdView adView, String testDeviceId) {
        container.addView(adView);
        // The caller loads the banner by passing this request to adView.loadAd. The given id is
        // registered as a test device.
        return new AdRequest.Builder().addTestDevice(testDeviceId).build();
    }
}
