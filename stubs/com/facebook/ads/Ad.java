/*
 * Stand-in for the ad service's Ad type (com.facebook.ads): no network, no real ads. Only the
 * members that the app calls, under the names that it calls.
 */
package com.facebook.ads;

public interface Ad {
}
