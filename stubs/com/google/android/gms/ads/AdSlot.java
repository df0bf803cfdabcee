// Part of the stand-in for the ad SDK (the real SDK is not served here), not an SDK class: one
// ad's state as an ad service would answer for it. A load answers later on the main thread,
// loaded when the device has a connection and failed without one; showing a loaded ad uses it
// up and answers later too. A cancelled slot answers nothing more.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.IntConsumer;

public class AdSlot {

    /** How long the ad service takes to answer a load, or a shown ad to be closed. */
    public static final long ANSWER_MILLIS = 1000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;

    public AdSlot(Context context) {
        this.context = context;
    }

    public void load(Runnable onLoaded, IntConsumer onFailed) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        later(() -> {
            loaded = connected;
            if (connected) {
                onLoaded.run();
            } else {
                onFailed.accept(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad, which then runs its answers in order; an ad not loaded shows nothing. */
    public void show(Runnable answers) {
        if (loaded) {
            loaded = false;
            later(answers);
        }
    }

    /** Drops the ad and every answer still pending for it. */
    public void cancel() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
    }

    private void later(Runnable answer) {
        handler.postDelayed(answer, ANSWER_MILLIS);
    }
}
