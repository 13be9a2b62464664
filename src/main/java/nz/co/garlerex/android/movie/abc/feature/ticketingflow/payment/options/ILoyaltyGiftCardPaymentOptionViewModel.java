package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

/**
 * Pays from the gift card balance held on the member's loyalty card.
 */
public interface ILoyaltyGiftCardPaymentOptionViewModel extends IPaymentOptionViewModel {
}
