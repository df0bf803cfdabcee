// Stand-in for the ad SDK's RewardItem (the real SDK is not served here): the reward a watched
// video grants; the app reads nothing from it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
