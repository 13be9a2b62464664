/*
 * Pays a three-ticket, 60.00 order with a gift card and then a credit card, and checks the booking
 * that results. The model gets a lifecycle that is already resumed. The test finds the gift card
 * and credit card rows, pays 50.00 by gift card, and recreates the screen from saved state. It
 * then pays the remaining 10.00 by card with saving turned on. Last, it checks that a new card
 * form is prefilled and that the stored preferences hold no clear card number or expiry.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserCreditCardSettings;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ICreditCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IGiftCardPaymentOptionViewModel;
import nz.co.garlerex.android.movie.abc.models.Booking;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import unnamed.CardDetails;

public class PaymentOptionsListViewModelImplTest extends PurchaseBase {

    /**
     * A gift card pays part of a 60.00 order and a card the rest; the paid order becomes a booking. The card, saved
     * for later orders, fills in the next card form, and its preferences file holds no clear number or expiry.
     */
    @Test
    public void aGiftCardAndACardPayTheOrder() {
        openOrder(3);
        // createUnsafe skips the main-thread checks; the lifecycle is set to RESUMED before
        // create, so observers the model registers are active right away.
        LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(() -> null);
        LifecycleOwner owner = () -> lifecycle;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        PaymentOptionsListViewModel model = inject(PaymentOptionsListViewModel.class);
        // A null bundle means a fresh screen with no saved state.
        model.create(owner, null);
        waitFor(() -> !model.getPaymentFormIsPreparing().get());
        IGiftCardPaymentOptionViewModel gift = null;
        ICreditCardPaymentOptionViewModel card = null;
        // Runs through every row and keeps the last gift card row and the last credit card row
        // found.
        for (Object row : model.getRowModels()) {
            gift = row instanceof IGiftCardPaymentOptionViewModel ? (IGiftCardPaymentOptionViewModel) row : gift;
            card = row instanceof ICreditCardPaymentOptionViewModel ? (ICreditCardPaymentOptionViewModel) row : card;
        }
        assertNotNull("gift card option", gift);
        assertNotNull("card option", card);

        gift.select();
        gift.getCardNumber().set("6000111122223333");
        gift.getPin().set("4321");
        // The gift card should cover 5000 of the 6000 cents, leaving one approved partial payment
        // once processing ends.
        model.payNow();
        waitFor(() -> model.getApprovedPartialPaymentMethods().size() == 1 && !model.getPaymentFormIsProcessing().get());
        assertEquals(5000, model.getApprovedPartialPaymentMethods().get(0).getAmountInCents());
        // the screen is made again (say, turned) over the same model: the gift card's part stays
        Bundle saved = new Bundle();
        model.saveInstanceState(saved);
        // The same model is created again from the bundle it just wrote, and the gift card payment
        // must still be there.
        model.create(owner, saved);
        assertEquals(1, model.getApprovedPartialPaymentMethods().size());
        // Hands the kept partial payments back to the model before the card pays what remains.
        model.updatePartialPayments(model.getApprovedPartialPaymentMethods());

        card.select();
        card.getCard().set(new CardDetails("4111111111111111", 12, 2030, "123"));
        card.getCardHolder().set("Sam Doe");
        // Asks for the card to be saved, which the last checks look for.
        card.setSaveDetails(true);
        assertTrue("the card form is valid", model.getPaymentFormIsValid().get());
        model.payNow();
        IBookingDisplayData shown = inject(IBookingDisplayData.class);
        // The booking is shown once payment finishes, so the wait ends when a selected booking id
        // appears.
        waitFor(() -> shown.getSelectedBookingId() != null);
        Booking booking = await(inject(BookingsRepository.class).getBooking(shown.getSelectedBookingId(), null));
        // 5000 by gift card plus 1000 by card makes the 6000-cent total.
        assertEquals(6000, booking.totalPurchaseValueCents);
        assertEquals(2, booking.payments.size());
        // Payments come in the order they were made: the gift card first, with tender category
        // SVS, and then the card.
        assertEquals("SVS", booking.payments.get(0).tenderCategory);
        assertEquals(5000, booking.payments.get(0).paymentValueCents);
        assertEquals(1000, booking.payments.get(1).paymentValueCents);

        // A newly injected card model should be prefilled with the saved number and expiry.
        CardDetails next = inject(ICreditCardPaymentOptionViewModel.class).getCard().get();
        assertEquals("4111111111111111 12/2030", next.cardNumber + " " + next.expiryMonth + "/" + next.expiryYear);
        String file = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SharedPreferencesUserCreditCardSettings.PREF_CREDIT_CARD, 0).getAll().toString();
        // The whole preferences file, printed as text, must contain neither the card number nor
        // the expiry year.
        assertFalse(file, file.contains("4111111111111111") || file.contains("2030"));
    }

    /**
     * Runs the main looper in 10 ms steps until the condition holds; it checks the 20 s limit
     * before each step, so a stuck wait fails with "timed out" instead of looping forever.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 20_000; !condition.getAsBoolean(); ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }
}
