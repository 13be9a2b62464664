package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

/**
 * Pays through the OCBC payment app.
 */
public interface OcbcPaymentOptionViewModel extends IPaymentOptionViewModel {
}
