/*
 * Drives the food and drink screens under Robolectric, on top of the order state and backend that
 * PurchaseBase sets up. Each test opens PurchaseFlowActivity from a saved flow state, finds views
 * by id or by text in the visible window tree, and taps them through ScreenWalk. It waits with
 * until, which advances the main looper in steps of 10 ms for up to 20 s of real time. The screen
 * field holds the activity that view and text search; a test points it at a popup activity while
 * that popup is open and back at the grid once the popup finishes.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Supplier;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IOrderStateService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeContract;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.NormalSelection;
import nz.co.garlerex.android.movie.abc.feature.payments.PurchaseBase;
import nz.co.garlerex.android.movie.abc.purchaseflow.PurchaseFlowActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState;
import nz.co.garlerex.android.movie.abc.statemachine.State;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.ScreenWalk;

/** The food and drink screens of an open order, as a user goes through them. */
@Config(qualifiers = "h1600dp")
public class ConcessionScreensTest extends PurchaseBase {
    /**
     * The activity whose window view, text and shown read; every helper depends on it being set by
     * openFlow first.
     */
    private Activity screen;

    /** The server's deal for a ticket shows in the first tab; taking it adds its item at the deal price, which the server charges. */
    @Test
    public void aSuggestedDealIsTaken() {
        OrderState order = openOrder(1);
        openFlow(StateMachineFlowType.FilmsFirst, State.FILM_LIST, State.CONCESSION_GRID);
        // Waits for the deal text to appear in the first tab, then taps it.
        click(until(() -> text("Popcorn with a ticket: $2 off")));
        Activity grid = screen;
        // Robolectric records the popup's start intent but does not create the activity, so the
        // test builds the popup from that intent and searches it instead of the grid.
        screen = Robolectric.buildActivity(ConcessionPopupActivity.class,
                until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity())).setup().get();
        // NZ$4.50 on the popup matches the 450 cents asserted once the popup has committed.
        assertEquals("NZ$4.50", ((TextView) until(() -> view(R.id.concession_popup_total))).getText().toString());
        click(view(R.id.concession_popup_commit));
        // Waits until the popup finishes, then searches the grid again.
        until(() -> screen.isFinishing() ? screen : null);
        screen = grid;
        assertEquals(450, order.getSelectedConcessions().getTotalCostInCents());
        assertNotNull(until(() -> text("Not available")));
        click(view(R.id.footer_continue_button));
        checkout();
        until(() -> "AddTipFragment".equals(shown()) ? screen : null);
        // Pays with the test card number through PurchaseBase; a non-null result means the payment
        // went through.
        assertNotNull(payByCard("4111111111111111"));
    }

    /** A member's reward item goes to the points step, where paying one unit with points takes its price off; a second unit is over the reward's limit. */
    @Test
    public void aRewardIsPaidWithPoints() {
        // Logs in the member before the order exists, so the reward can apply to this order.
        await(inject(LoyaltyService.class).loginLoyaltyMember("jamie@example.com", "secret123"));
        OrderState order = openOrder(1);
        PurchasableConcession popcorn = await(inject(ConcessionsService.class).getConcessionItemById("0001", "C101"));
        // Two units are selected so that the points step lists two rows, one for each unit.
        order.getSelectedConcessions().addSelection(new NormalSelection(popcorn, 2));
        openFlow(StateMachineFlowType.FilmsFirst, State.FILM_LIST, State.CONCESSION_GRID);
        // The continue button may be present but disabled at first, so this waits until it can be
        // tapped.
        click(until(() -> view(R.id.footer_continue_button) != null && view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
        checkout();
        ViewGroup rows = (ViewGroup) until(() -> "PayWithPointsFragment".equals(shown()) ? view(R.id.pay_with_points_items) : null);
        // The total before any points are used, against which the reward's 650 cent price is
        // measured.
        long total = order.getOrderTotalInCentsIncludingAllFees();
        click(until(() -> find(rows.getChildAt(0), R.id.pay_with_points_item_name, "Small popcorn")));
        assertEquals(total - 650, order.getOrderTotalInCentsIncludingAllFees());
        // Tapping the second unit is refused with a toast, and the total stays at total minus 650.
        click(find(rows.getChildAt(1), R.id.pay_with_points_item_name, "Small popcorn"));
        assertEquals("You have reached the most items you can buy with points.", until(ShadowToast::getTextOfLatestToast));
        assertEquals(total - 650, order.getOrderTotalInCentsIncludingAllFees());
        click(view(R.id.wizard_bottom_next_button));
        until(() -> "AddTipFragment".equals(shown()) ? screen : null);
        assertNotNull(payByCard("4111111111111111"));
    }

    /** Food only: after the cinema, the delivery step offers in-seat delivery and pick-up; pick-up goes to the food of that cinema. */
    @Test
    public void foodOnlyIsPickedUp() {
        loadSettings();
        // Starts a food-only order at cinema 0001 before the flow opens, so the cinema step
        // already has its answer.
        inject(IOrderStateService.class).resetOrderStateForCinemasFirstPurchaseFlow(inject(CinemaService.class).getCinemaForIdSync("0001"));
        openFlow(StateMachineFlowType.FoodAndDrink, State.CINEMA_LIST_CONCESSIONS, State.CONCESSION_LIST_OPTIONS);
        assertNotNull(until(() -> text("I don't have a booking")));
        click(text("Pick up"));
        click(view(R.id.wizard_bottom_next_button));
        until(() -> "ConcessionPagerFragment".equals(shown()) ? text("Popcorn") : null);
        OrderState order = inject(OrderState.class);
        assertEquals("0001", order.getCinemaId());
        // The order records pick-up as delivery mode 2, the same value the next test sets before
        // it starts.
        assertEquals(2, order.getConcessionDeliveryMode());
    }

    /** The delivery step's default choice, pick-up as the order last had it, is made before its host hears that the bookings have loaded. */
    @Test
    public void theDeliveryDefaultIsChosenBeforeTheHostHears() {
        loadSettings();
        inject(IOrderStateService.class).resetOrderStateForCinemasFirstPurchaseFlow(inject(CinemaService.class).getCinemaForIdSync("0001"));
        inject(OrderState.class).setConcessionDeliveryMode(2);
        ConcessionDeliveryModeContract.ViewModel options = inject(ConcessionDeliveryModeContract.ViewModel.class);
        // Records options.isSelected() at the moment the callback runs. The field stays null until
        // then, so until keeps waiting, and true means the default was already chosen when the
        // host heard.
        class Host implements ConcessionDeliveryModeContract.Callback {
            Boolean selectedWhenHeard;

            @Override
            public void onDeliveryModeSelected() {
                selectedWhenHeard = options.isSelected();
            }
        }
        Host host = new Host();
        options.setCallback(host);
        // Starts loading; the callback is expected to arrive later on the main looper, which until
        // advances.
        options.onStart();
        assertEquals(true, until(() -> host.selectedWhenHeard));
        assertEquals(true, options.getPickupCounterViewModel().isSelected().get());
    }

    /**
     * Builds the saved state the activity restores from its intent. NONE is put first, before the
     * given states, in the history list.
     */
    private void openFlow(StateMachineFlowType flow, State... states) {
        LinkedList<State> history = new LinkedList<>(Arrays.asList(states));
        history.addFirst(State.NONE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseFlowActivity.class)
                .putExtra("nz.co.garlerex.android.movie.abc.purchaseflow.SAVED_FLOW_STATE", new SavedPurchaseFlowState(flow, history));
        screen = Robolectric.buildActivity(PurchaseFlowActivity.class, intent).setup().get();
    }

    private String shown() {
        // Returns the simple class name of the fragment in the content frame, or null. Tests match
        // it in until, and the timeout message names it.
        androidx.fragment.app.Fragment f = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        return f == null ? null : f.getClass().getSimpleName();
    }

    /** The order summary, over the food step, goes on with its checkout button. */
    private void checkout() {
        // the summary's sheet, whichever dialog opened last
        click(until(() -> ShadowDialog.getShownDialogs().stream().filter(android.app.Dialog::isShowing)
                .map(summary -> find(summary.getWindow().getDecorView(), R.id.ordersummary_checkout_button, null))
                .filter(button -> button != null && button.isShown()).findFirst().orElse(null)));
    }

    private View view(int id) {
        // Searches the whole window tree of the current screen for a visible view with this id.
        return find(screen.getWindow().getDecorView(), id, null);
    }

    private View text(String text) {
        // Passing -1 as the id matches any id, so only the text decides.
        return find(screen.getWindow().getDecorView(), -1, text);
    }

    /**
     * Searches depth first in child order and returns the first match. A view that is not VISIBLE
     * hides its whole subtree. An id of 0 or less matches any id, and a null text matches any
     * view. Text matches by substring, so "Popcorn" also matches "Popcorn with a ticket".
     */
    private static View find(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if ((id <= 0 || v.getId() == id) && (text == null || v instanceof TextView && ((TextView) v).getText().toString().contains(text))) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(View v) {
        ScreenWalk.tap(v);
    }

    /** Lets the app run, its clock keeping pace with the real one, until an answer comes. */
    private <T> T until(Supplier<T> answer) {
        // Each pass advances the main looper by 10 ms of simulated time and sleeps 10 ms of real
        // time, so work on other threads can catch up. The loop returns the first non-null answer,
        // or fails after 20 s of wall-clock time and names the fragment shown then.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            LockSupport.parkNanos(10_000_000);
            T value = answer.get();
            if (value != null) return value;
        }
        throw new AssertionError("not shown within 20 s on " + shown());
    }
}
