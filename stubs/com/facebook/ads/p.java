/*
 * Stand-in for the ad service's native ad listener (com.facebook.ads): a(ad) loaded,
 * a(ad, error) failed, b clicked, c impression, d media downloaded.
 */
package com.facebook.ads;

public interface p {
    void a(b ad);

    void a(b ad, d error);

    void b(b ad);

    void c(b ad);

    void d(b ad);
}
