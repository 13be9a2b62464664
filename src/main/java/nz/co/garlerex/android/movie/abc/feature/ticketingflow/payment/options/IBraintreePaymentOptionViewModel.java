package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

/**
 * Pays through the card processor's drop-in.
 */
public interface IBraintreePaymentOptionViewModel extends IPaymentOptionViewModel {
}
