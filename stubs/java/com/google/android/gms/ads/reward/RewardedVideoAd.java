// Stand-in for Google Mobile Ads' RewardedVideoAd.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * Lacks isLoaded, pause, resume and destroy, which Google Mobile Ads' RewardedVideoAd declares.
 */
public interface RewardedVideoAd {
    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest adRequest);

    void show();
}
