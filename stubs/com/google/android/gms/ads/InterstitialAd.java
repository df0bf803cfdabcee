// Stand-in for the ad SDK's full-screen ad (the real SDK is not served here), answering through
// AdSlot: a load reports loaded or failed later, and a shown ad reports its close later. Each
// answer goes to the listener set when it is delivered.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final AdSlot slot;
    private AdListener listener = new AdListener() { };

    public InterstitialAd(Context context) {
        slot = new AdSlot(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        slot.load(() -> listener.onAdLoaded(), errorCode -> listener.onAdFailedToLoad(errorCode));
    }

    public boolean isLoaded() {
        return slot.isLoaded();
    }

    public void show() {
        slot.show(() -> listener.onAdClosed());
    }
}
