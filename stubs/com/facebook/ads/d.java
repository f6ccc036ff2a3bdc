/*
 * Stand-in for the ad service's ad error (com.facebook.ads): carries a message.
 */
package com.facebook.ads;

public class d {

    private final String message;

    public d(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
