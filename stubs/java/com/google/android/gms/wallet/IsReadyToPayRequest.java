/*
 * Stand-in for IsReadyToPayRequest of Google Pay (play-services-wallet), which no registry serves.
 * Braintree builds it from JSON before asking whether Google Pay can be used.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private IsReadyToPayRequest() {
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest();
    }
}
