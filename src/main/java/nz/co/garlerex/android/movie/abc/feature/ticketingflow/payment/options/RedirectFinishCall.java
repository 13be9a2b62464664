/*
 * Deferred step that finishes a Masterpass redirect payment. invoke passes the return URL from the
 * web payment result to the view model's Masterpass service and returns the resulting booking
 * promise. MasterpassPaymentOptionViewModel builds it only after checking the result has no error
 * and has a return URL.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.movie.abc.feature.payments.PaymentError;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.jdeferred.Promise;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RedirectFinishCall extends Lambda implements Function0 {
    final MasterpassPaymentOptionViewModel viewModel;
     final WebPaymentActivity.Result result;

    @Override
    public Promise<Booking, PaymentError, String> invoke() {
        return viewModel.masterPassService.finishRedirectPayment(result.getReturnUrl());
    }

    public RedirectFinishCall(MasterpassPaymentOptionViewModel viewModel, WebPaymentActivity.Result result) {
        super(0);
        this.viewModel = viewModel;
        this.result = result;
    }
}
