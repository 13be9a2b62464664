/*
 * Handles the activity result of a payment request for the host's presenter. Authorized payment
 * data is logged and submitted to the presenter. Otherwise an error is logged as canceled or
 * failed and passed to the presenter's listener.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;

import com.braintreepayments.api.BraintreeException;
import com.braintreepayments.api.UserCanceledException;
import com.google.android.gms.wallet.PaymentData;

public final class PaymentResultCallback
        implements ActivityResultCallback {
    public final PaymentHost host;
    public PaymentResultCallback(PaymentHost paymentHost) {
        super();
        this.host = paymentHost;
    }
    @Override
    public final void onActivityResult(Object object) {
        PaymentResult paymentResult = (PaymentResult) object;
        PaymentPresenter paymentPresenter = host.presenter;
        PaymentData paymentData = paymentResult.paymentData;
        Analytics analytics = paymentPresenter.analytics;

        // Payment data takes precedence: when data is present, the error field is never read.
        if (paymentData != null) {
            // getClass throws NullPointerException here if analytics is null, before anything is
            // logged.
            analytics.getClass();
            Analytics.log(analytics, "google-payment.authorized");
            FutureHolder futureHolder = new FutureHolder(paymentPresenter, 15);
            paymentPresenter.submit(paymentResult.paymentData, futureHolder);
            return;
        }
        BraintreeException error = paymentResult.error;
        // When both data and error are null, the result is ignored: nothing is logged and the
        // listener is not called.
        if (error != null) {
            // A user cancellation is logged apart from other failures, but both reach the
            // listener's onFailure.
            if (error instanceof UserCanceledException) {
                analytics.getClass();
                Analytics.log(analytics, "google-payment.canceled");
            } else {
                analytics.getClass();
                Analytics.log(analytics, "google-payment.failed");
            }
            paymentPresenter.listener.onFailure(error);
        }
    }
}
