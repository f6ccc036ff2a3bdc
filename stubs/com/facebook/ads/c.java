/*
 * Stand-in for the ad service's ad choices view (com.facebook.ads): a blank view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class c extends View {

    public c(Context context, n ad, boolean expandable) {
        super(context);
    }
}
