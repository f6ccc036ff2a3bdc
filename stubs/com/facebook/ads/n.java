/*
 * Stand-in for the ad service's native ad (com.facebook.ads): no network; a load reports at once
 * that an ad with blank content was loaded, and the registered views report clicks.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class n implements b {

    private p listener;
    private final List<View> clickableViews = new ArrayList<>();

    public n(Context context, String placementId) {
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

    /**
     * Registers the views that open the ad when clicked.
     */
    public void a(View adView, MediaView media, AdIconView icon, List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (listener != null) {
                        listener.b(n.this);
                    }
                }
            });
            clickableViews.add(view);
        }
    }

    /**
     * Unregisters the views of an earlier a(View, MediaView, AdIconView, List).
     */
    public void y() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }

    /** Whether the ad has a call to action. */
    public boolean m() {
        return false;
    }

    /** Title. */
    public String p() {
        return "";
    }

    /** Social context. */
    public String q() {
        return "";
    }

    /** Call to action. */
    public String r() {
        return "";
    }

    /** Body. */
    public String s() {
        return "";
    }

    /** Sponsored label. */
    public String t() {
        return "";
    }
}
