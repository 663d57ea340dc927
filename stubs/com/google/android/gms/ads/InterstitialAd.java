// Stand-in for Google Mobile Ads' interstitial: loaded after MobileAds.initialize and loadAd; show
// uses it up as a blank ad that closes at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = MobileAds.initialized;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            // Closes at once; the real ad calls onAdClosed only when the user dismisses it.
            listener.onAdClosed();
        }
    }
}
