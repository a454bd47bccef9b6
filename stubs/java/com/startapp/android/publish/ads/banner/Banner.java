// Stand-in for StartApp's Banner: a placeholder view showing "Ad".
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("Ad");
        addView(label);
    }
}
