// Stand-in for Facebook Audience Network's NativeAdViewAttributes; the placeholder ad view
// ignores the colours.
package com.facebook.ads;

public class NativeAdViewAttributes {
    /**
     * These setters only return this; the real class keeps each colour for its template.
     */
    public NativeAdViewAttributes setBackgroundColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        return this;
    }
}
