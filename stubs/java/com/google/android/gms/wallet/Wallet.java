/*
 * Stand-in for Wallet of Google Pay (play-services-wallet), which no registry serves. Hands out
 * the stand-in PaymentsClient, which answers "not ready to pay".
 */
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Context;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Context context, WalletOptions options) {
        return new PaymentsClient();
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    public static final class WalletOptions {

        final int environment;

        WalletOptions(int environment) {
            this.environment = environment;
        }

        public static final class Builder {

            private int environment;

            public Builder setEnvironment(int environment) {
                this.environment = environment;
                return this;
            }

            public WalletOptions build() {
                return new WalletOptions(environment);
            }
        }
    }
}
