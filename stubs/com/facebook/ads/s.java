/*
 * Stand-in for the ad service's native banner ad (com.facebook.ads): no network; a load reports
 * at once that an ad with blank content was loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class s implements b {

    private p listener;

    public s(Context context, String placementId) {
    }

    public void a(p listener) {
        this.listener = listener;
    }

    /**
     * Loads the ad.
     */
    public void j() {
        if (listener != null) {
            listener.a(this);
        }
    }
}
