package nz.co.garlerex.android.movie.abc.feature.payments;

import java.util.List;

import io.reactivex.Single;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;
import org.jdeferred.Promise;
import unnamed.StartExternalPaymentResponse;

/**
 * Pays for the current order: charges the approved payments, redeems or releases loyalty points,
 * runs external (web and app) payments, and reads the member's saved cards.
 */
public interface IPaymentService {

    /**
     * Completes the order with these payment lines and resolves to the booking made.
     */
    Single<Booking> processPayment(List<PaymentInfoEntity> payments);

    /**
     * The drop-in client token for one cinema, as a BraintreeToken.
     */
    Single requestBraintreeToken(String cinemaId);

    /**
     * Redeems points against the order; resolves to the server's ApplyLoyaltyPointsResponse.
     */
    Single applyLoyaltyPoints(String userSessionId, long amountInCents, String cardNumber);

    /**
     * Releases the points redeemed against the order.
     */
    Single removeLoyaltyPoints(String userSessionId);

    /**
     * The member's saved cards; useCache allows the last fetched list to answer.
     */
    Promise<List<WalletCard>, Throwable, String> getLoyaltyCardWallet(boolean useCache);

    /**
     * Starts a payment taken outside the app; the response carries the page or app to open.
     */
    Promise<StartExternalPaymentResponse, ServiceError, String> startExternalPayment(StartExternalPaymentRequest.ExternalPaymentInfo paymentInfo);

    /**
     * Completes the order once the external payment has returned.
     */
    Promise<Booking, PaymentError, String> finishExternalPayment();
}
