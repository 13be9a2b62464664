package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

/**
 * Pays with the MasterPass wallet on its web page.
 */
public interface IMasterpassPaymentOptionViewModel extends IPaymentOptionViewModel {
}
