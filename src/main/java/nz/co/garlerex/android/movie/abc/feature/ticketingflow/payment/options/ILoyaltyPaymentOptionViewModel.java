package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

/**
 * Pays with the member's loyalty points.
 */
public interface ILoyaltyPaymentOptionViewModel extends IPaymentOptionViewModel {
}
