/*
 * Stand-in for the ad service's ad error (com.facebook.ads): carries a message.
 */
package com.facebook.ads;

public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
