/*
 * Exercises the payment service through orders that PurchaseBase builds with the app's own
 * services. One test saves the same card twice while paying and checks the wallet holds it once,
 * masked. The other is refused by a wrong gift card PIN and by a declined card, then pays the same
 * order in full.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.feature.payments.errors.GiftCardException;
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.junit.Test;

public class PaymentServiceTest extends PurchaseBase {

    /** A member's card saved while paying is in their card wallet afterwards, once however often it pays. */
    @Test
    public void aCardSavedWhilePayingIsInTheWallet() {
        // Only a signed-in member has a wallet, so login precedes both the empty check and the
        // payments.
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        IPaymentService payments = inject(IPaymentService.class);
        assertEquals(0, wallet(payments).size());
        openOrder(1);
        payByCard("4111 1111 1111 1111", true);
        openOrder(1);
        // The same number without spaces must match the first save, so the wallet still holds a
        // single card.
        payByCard("4111111111111111", true);
        List<WalletCard> cards = wallet(payments);
        assertEquals(1, cards.size());
        assertEquals("************1111", cards.get(0).getMaskedCardNumber());
    }

    /** A gift card with a wrong PIN and a declined card are refused; the order stays open for another payment. */
    @Test
    public void refusedPaymentsLeaveTheOrderOpen() {
        openOrder(1);
        IGiftCardPaymentOptionViewModel gift = inject(IGiftCardPaymentOptionViewModel.class);
        gift.getCardNumber().set("6000111122223333");
        gift.getPin().set("9999");
        // failure returns the error the gift card payment ends in; the assert message prints it if
        // the type differs.
        Throwable wrongPin = failure(gift.proceed(Collections.emptyList(), 2000));
        assertTrue(String.valueOf(wrongPin), wrongPin instanceof GiftCardException);
        // The server refuses this card number as declined; the cast assumes the failure is a
        // PaymentError.
        Throwable declined = failure(inject(IPaymentService.class).processPayment(Collections.singletonList(card("4000000000000002"))));
        assertEquals(ResultCode.PaymentDeclined, ((PaymentError) declined).resultCode);
        // Both refusals left the order open, so a good card still pays its full 2000 cents.
        assertEquals(2000, payByCard("4111111111111111").totalPurchaseValueCents);
    }

    /**
     * Builds the API model of a 2000 card payment with a fixed expiry and no CVC, unlike
     * payByCard.
     */
    private static PaymentInfoEntity card(String number) {
        CreditCardPartialPayment card = new CreditCardPartialPayment(2000);
        card.CardNumber = number;
        card.CardExpiryMonth = "12";
        card.CardExpiryYear = "2040";
        return card.toApiModel();
    }

    /**
     * The wallet call reports through done/fail callbacks; Single.create adapts them so await can
     * block.
     */
    private static List<WalletCard> wallet(IPaymentService payments) {
        return await(Single.<List<WalletCard>>create(e -> payments.getLoyaltyCardWallet(false).done(e::onSuccess).fail(e::onError)));
    }
}
