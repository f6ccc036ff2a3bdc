/*
 * Stand-in for the ad service's native ad view attributes (com.facebook.ads): colours of the view
 * that t.a builds.
 */
package com.facebook.ads;

public class r {

    int backgroundColor;
    int titleColor;
    int buttonColor;

    public r a(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public r b(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public r c(int buttonColor) {
        this.buttonColor = buttonColor;
        return this;
    }
}
