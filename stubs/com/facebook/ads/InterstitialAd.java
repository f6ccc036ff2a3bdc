/*
 * Stand-in for the ad service's interstitial ad (com.facebook.ads): no network; a load reports at
 * once that an ad was loaded, and showing it does nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad.
     */
    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Shows the ad: there is none to show.
     */
    public boolean show() {
        return false;
    }
}
