/*
 * Stand-in for the Mobile Ads SDK's InterstitialAd, an ad service that is not rebuilt here. It uses
 * no network: loadAd marks the ad loaded a moment later on the main looper, as a fetch would, and
 * show() shows nothing and reports the ad closed at once.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private static final long LOAD_DELAY_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No ad is fetched, so the unit is not needed.
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaded = true;
            }
        }, LOAD_DELAY_MS);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
