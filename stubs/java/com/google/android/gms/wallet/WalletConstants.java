/*
 * Stand-in for WalletConstants of Google Pay (play-services-wallet), which no registry serves.
 * Holds only the constants that the app uses.
 */
package com.google.android.gms.wallet;

public final class WalletConstants {

    /** The total price is final and will not change. */
    public static final int TOTAL_PRICE_STATUS_FINAL = 3;

    private WalletConstants() {
    }
}
