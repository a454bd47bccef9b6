// Stand-in for Google Mobile Ads' RewardItem.
package com.google.android.gms.ads.reward;

/**
 * Empty in this stub; the RewardItem of Google Mobile Ads declares getType and getAmount.
 */
public interface RewardItem {
}
