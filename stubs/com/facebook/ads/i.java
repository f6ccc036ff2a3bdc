/*
 * Stand-in for the ad service's interstitial ad (com.facebook.ads): no network; a load reports at
 * once that an ad was loaded, and showing it does nothing.
 */
package com.facebook.ads;

import android.content.Context;

public class i implements b {

    private k listener;

    public i(Context context, String placementId) {
    }

    public void a(k listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad.
     */
    public void a() {
        if (listener != null) {
            listener.a(this);
        }
    }

    /**
     * Shows the ad: there is none to show.
     */
    public boolean b() {
        return false;
    }
}
