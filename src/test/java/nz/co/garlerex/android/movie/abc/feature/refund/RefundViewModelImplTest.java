/*
 * Runs the refund view model against a booking paid by card and a booking paid by gift card. Each
 * test configures the model with the booking id, then steps it through form states by selecting a
 * refund method and calling refund. After each step the private waitForState helper drives the
 * main looper until the expected state appears. The card test also reads the booking back to see
 * the refund flag, checks a not-found lookup and refunds a second time. The gift-card test
 * compares the card balance before and after.
 */
package nz.co.garlerex.android.movie.abc.feature.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.Collections;

import nz.co.garlerex.android.framework.service.responses.GiftCard;

import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.giftcard.GiftCardService;
import nz.co.garlerex.android.movie.abc.feature.payments.IPaymentService;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;

import org.junit.Test;

public class RefundViewModelImplTest extends PurchaseBase {

    /**
     * A card booking is refunded to the card it was paid with and reads as refunded; a second refund is refused. A
     * booking that the server does not know is answered with the server's own not-found error.
     */
    @Test
    public void aBookingIsRefundedToItsCard() {
        // PurchaseBase buys two tickets, and the refund screen is expected to show 37.00 as their
        // total.
        Booking booking = buyTickets(2);
        RefundViewModel model = inject(RefundViewModel.class);
        model.configure(booking.vistaBookingId);
        waitForState(model, 1);
        // Exactly one refund method is offered for a card booking, which is why get(0) below is
        // the card.
        assertEquals(1, model.getRefundMethods().size());
        assertTrue(model.getTotalAmountToRefund().get(), model.getTotalAmountToRefund().get().contains("37.00"));
        model.getRefundMethods().get(0).select();
        waitForState(model, 2);
        model.refund();
        waitForState(model, 5);
        // The booking is fetched again from the server with cinema id "0001", so hasBeenRefunded
        // reflects the server's record and not the model's memory.
        Booking refunded = await(inject(BookingsRepository.class).getSingleBooking(booking.vistaBookingId, "0001", false, null));
        assertTrue(refunded.hasBeenRefunded);
        // The id "999999" is expected to be unknown: failure returns the error, which must be a
        // ResponseError carrying status 404.
        Throwable unknown = failure(inject(BookingsRepository.class).getSingleBooking("999999", "0001", false, null));
        assertTrue(String.valueOf(unknown), unknown instanceof ResponseError && ((ResponseError) unknown).getStatusCode() == 404);
        // A repeat refund of the same booking must bring the form back to state 2, not on to 5.
        model.refund();
        waitForState(model, 2);
    }

    /** A booking paid with a gift card is refunded onto a gift card, all but the booking fee. */
    @Test
    public void aGiftCardBookingIsRefundedToAGiftCard() {
        // Opens an order for one ticket, which the gift card below pays for through proceed and
        // processPayment.
        openOrder(1);
        IGiftCardPaymentOptionViewModel pay = inject(IGiftCardPaymentOptionViewModel.class);
        pay.getCardNumber().set("6000111122223333");
        pay.getPin().set("4321");
        await(pay.proceed(Collections.emptyList(), 2000));
        Booking booking = await(inject(IPaymentService.class).processPayment(Collections.emptyList()));
        GiftCardService giftCards = inject(GiftCardService.class);
        // The card's balance after paying is 3000 cents; the final check adds the refund to this
        // figure.
        assertEquals(3000, ((GiftCard) await(giftCards.getBalance("6000111122223333", "4321"))).getBalanceInCents());

        RefundViewModel model = inject(RefundViewModel.class);
        model.configure(booking.vistaBookingId);
        waitForState(model, 1);
        // For a gift-card booking the first refund method is a gift-card option, so the cast
        // holds. A PIN is not asked for, only the card number.
        IGiftCardPaymentOptionViewModel refundTo = (IGiftCardPaymentOptionViewModel) model.getRefundMethods().get(0);
        assertFalse(refundTo.getPinRequired());
        refundTo.getCardNumber().set("6000111122223333");
        refundTo.select();
        waitForState(model, 2);
        model.refund();
        waitForState(model, 5);
        // Expected balance is 3000 + 1850 = 4850 cents.
        assertEquals(3000 + 1850, ((GiftCard) await(giftCards.getBalance("6000111122223333", "4321"))).getBalanceInCents());
    }

    /**
     * Polls the model's form state until it equals the wanted state, for at most 20 seconds of
     * wall time. A timeout fails with the state last seen.
     */
    private static void waitForState(RefundViewModel model, int state) {
        for (long end = System.currentTimeMillis() + 20_000; model.getFormState() != state; ) {
            assertTrue("form state " + model.getFormState(), System.currentTimeMillis() < end);
            // Each pass advances the Robolectric main looper by 10 ms so that queued main-thread
            // work runs; the state would not move without it.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
