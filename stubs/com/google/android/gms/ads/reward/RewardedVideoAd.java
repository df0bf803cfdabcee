// Stand-in for the ad SDK's rewarded video (the real SDK is not served here), answering through
// AdSlot: a load reports loaded or failed later, and a shown video later reports that it opened,
// started, completed, rewarded and closed, in that order.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSlot;

public class RewardedVideoAd {

    private final AdSlot slot;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        slot = new AdSlot(context);
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        slot.load(() -> listener.onRewardedVideoAdLoaded(), errorCode -> listener.onRewardedVideoAdFailedToLoad(errorCode));
    }

    public boolean isLoaded() {
        return slot.isLoaded();
    }

    public void show() {
        slot.show(() -> {
            listener.onRewardedVideoAdOpened();
            listener.onRewardedVideoStarted();
            listener.onRewardedVideoCompleted();
            listener.onRewarded(new RewardItem() { });
            listener.onRewardedVideoAdClosed();
        });
    }

    /** Lets go of the listener; answers still pending for this ad are dropped. */
    public void destroy(Context context) {
        slot.cancel();
        listener = null;
    }
}
