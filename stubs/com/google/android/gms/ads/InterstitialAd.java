// Stand-in for the ad SDK's full-screen ad (the real SDK is not served here). A load answers
// later: loaded with a connection, failed without one. Showing a loaded ad uses it up and
// reports it closed later. Each answer goes to the listener set when it is delivered.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private AdListener listener = new AdListener() { };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean connected = MobileAds.isConnected(context);
        MobileAds.later(new Runnable() {
            @Override
            public void run() {
                loaded = connected;
                if (connected) {
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        MobileAds.later(new Runnable() {
            @Override
            public void run() {
                listener.onAdClosed();
            }
        });
    }
}
