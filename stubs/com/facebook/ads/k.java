/*
 * Stand-in for the ad service's interstitial listener (com.facebook.ads): a(ad) loaded,
 * a(ad, error) failed, b clicked, c impression, d displayed, e dismissed.
 */
package com.facebook.ads;

public interface k {
    void a(b ad);

    void a(b ad, d error);

    void b(b ad);

    void c(b ad);

    void d(b ad);

    void e(b ad);
}
