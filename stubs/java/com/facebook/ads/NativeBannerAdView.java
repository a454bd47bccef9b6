// Stand-in for Facebook Audience Network's NativeBannerAdView: renders a placeholder view
// showing "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50
    }

    /**
     * Type and attributes are ignored here; the real render sizes and colours the banner by them.
     */
    public static View render(Context context, NativeBannerAd nativeBannerAd, Type type, NativeAdViewAttributes attributes) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
