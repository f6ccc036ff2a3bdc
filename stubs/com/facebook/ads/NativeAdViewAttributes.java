/*
 * Stand-in for the ad service's native ad view attributes (com.facebook.ads): colours of the view
 * that NativeBannerAdView.render builds.
 */
package com.facebook.ads;

public class NativeAdViewAttributes {

    int backgroundColor;
    int titleColor;
    int buttonColor;

    public NativeAdViewAttributes setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }
}
