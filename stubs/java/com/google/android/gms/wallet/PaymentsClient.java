/*
 * Stand-in for PaymentsClient of Google Pay (play-services-wallet), which no registry serves.
 * Google Pay is an outside service that is not rebuilt here: the client always answers that the
 * user is not ready to pay, so the app and Braintree leave Google Pay out of the payment options.
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class PaymentsClient {

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }
}
