package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

/**
 * A payment method the member completes on the provider's web page.
 */
public interface WebRedirectPaymentOptionViewModel extends IPaymentOptionViewModel {
    void configure(PaymentMethodModel paymentMethod);
}
