// Stand-in for Facebook Audience Network's NativeAdView: renders a placeholder view showing "Ad".
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class NativeAdView {
    /**
     * Ignores the ad; the real render lays out the ad's own title, media and button.
     */
    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        view.setText("Ad");
        return view;
    }
}
