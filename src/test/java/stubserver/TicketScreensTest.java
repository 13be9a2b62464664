package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketSelectionViewHolder;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

/** The ticket list's jobs, walked from the launcher as a user does. */
public class TicketScreensTest extends ScreenWalk {

    /** The footer asks a guest to sign in; after a wrong and then the right password the list has the member's tickets and price. */
    @Test
    public void signingInFromTheTicketListShowsMemberTickets() {
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        TextView signIn = (TextView) until(() -> view(R.id.signintext));
        assertEquals("Members: sign in for member prices and tickets", signIn.getText().toString());
        assertNull(text("Member Adult"));
        until(() -> text("NZ$18.50"));
        click(signIn);
        signInAfterAWrongPassword("jamie", "secret123");
        click(plus("Member Adult"));
        click(until(() -> "WizardTicketListFragment".equals(shown()) ? plus("Adult") : null));
        until(() -> text("Total: NZ$31.50"));
        assertNull(view(R.id.signintext));
        assertNull(text("NZ$18.50"));
    }

    /** The voucher needs its PIN: a wrong one is refused, the right one adds the voucher's ticket beside a paid one. */
    @Test
    public void aVoucherWithItsPin() {
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        click(plus("Child"));
        until(() -> text("Total: NZ$12.00"));
        // the voucher form lies below the list's fold: a finger drags the list up, folding the film's header away
        ((RecyclerView) view(R.id.rv_ticketlist_tickets)).nestedScrollBy(0, 1600);
        type(R.id.et_voucher_barcode, "1234567890");
        type(R.id.et_voucher_pin, "2222");
        click(view(R.id.btn_voucher_add));
        until(() -> "The voucher PIN is not correct.".equals(toast()) ? toast() : null);
        type(R.id.et_voucher_pin, "1111");
        click(view(R.id.btn_voucher_add));
        until(() -> text("1234567890  NZ$0.00"));
        until(() -> text("Total: NZ$12.00"));
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        assertEquals(2, server.orders.find(inject(UserSessionProvider.class).getOrderId()).tickets.size());
    }

    /** A film society card is refused when unknown, validated and saved when known, and offered again for the next ticket. */
    @Test
    public void thirdPartyMemberTicketsWithACard() {
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        click(plus("Film Society member"));
        type(R.id.et_card_number, "1234");
        click(view(R.id.btn_submit));
        until(() -> "This card is not known.".equals(toast()) ? toast() : null);
        type(R.id.et_card_number, "7000000000000001");
        click(view(R.id.btn_submit));
        until(() -> text("Total: NZ$13.00"));
        click(plus("Film Society member"));
        click(until(() -> text("7000000000000001")));
        until(() -> text("Total: NZ$26.00"));
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        assertEquals(2, server.orders.find(inject(UserSessionProvider.class).getOrderId()).tickets.size());
    }

    /** A bound third-party row follows its flags as they change: at the maximum its "+" is disabled, and with tickets chosen their list shows. */
    @Test
    public void aThirdPartyRowFollowsItsFlags() {
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        View plus = plus("Film Society member");
        ThirdPartyTicketSelectionViewHolder row = (ThirdPartyTicketSelectionViewHolder)
                ((RecyclerView) view(R.id.rv_ticketlist_tickets)).findContainingViewHolder(plus);
        row.getMaxReached().set(true);
        row.getShowTicketsView().set(true);
        idle();
        assertFalse(plus.isEnabled());
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.third_party_view).getVisibility());
    }

    /** A member books subscription tickets on a friend's shared card; a friend's lapsed subscription is refused. */
    @Test
    public void subscriptionTicketsOnAFriendsCard() {
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        until(() -> text("NZ$18.50"));
        assertNull(text("Movie Pass"));
        click(view(R.id.signintext));
        type(R.id.login_username, "jamie");
        type(R.id.login_password, "secret123");
        click(view(R.id.login_button));
        click(until(() -> "WizardTicketListFragment".equals(shown()) ? view(R.id.btn_subscription_add) : null));
        click(until(() -> text("7000000000000003")));
        until(() -> "This card has no active subscription for this ticket.".equals(toast()) ? toast() : null);
        click(text("7000000000000002"));
        until(() -> text("Total: NZ$5.00"));
        ((androidx.recyclerview.widget.RecyclerView) view(R.id.rv_ticketlist_tickets)).scrollToPosition(0);
        click(until(() -> view(R.id.btn_subscription_add)));
        click(until(() -> text("7000000000000002")));
        until(() -> text("Total: NZ$10.00"));
        ((androidx.recyclerview.widget.RecyclerView) view(R.id.rv_ticketlist_tickets)).scrollToPosition(0);
        assertEquals("Ana Reti  NZ$5.00", ((TextView) until(() -> text("Ana Reti"))).getText().toString());
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        assertEquals(2, server.orders.find(inject(UserSessionProvider.class).getOrderId()).tickets.size());
    }

    /** With seat-first ordering on at the server, the seats come first; the tickets then fill them and no more. */
    @Test
    public void seatsBeforeTickets() {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_enableSeatFirstOrdering", "Value", "true"));
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        // the page's badge and the seat map's progress, while it loads
        apart((View) until(() -> "SeatFirstSeatMapFragment".equals(shown()) ? view(R.id.progress_bar_page) : null).getParent());
        playSeatPage("A1", "A2");
        click(until(() -> view(R.id.wizard_bottom_next_button) != null && view(R.id.wizard_bottom_next_button).isEnabled() ? view(R.id.wizard_bottom_next_button) : null));
        playSeatPage();
        until(() -> "WizardTicketListFragment".equals(shown()) ? text("0 of 2") : null);
        click(plus("Child"));
        click(plus("Adult"));
        // the seats are filled: no more tickets can be added
        until(() -> text("2 of 2") != null && !plus("Adult").isEnabled() ? screen() : null);
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "ConcessionPagerFragment".equals(shown()) ? screen() : null);
        Orders.Order order = server.orders.find(inject(UserSessionProvider.class).getOrderId());
        assertEquals(2, order.tickets.size());
        assertEquals(2, order.seats.size());
    }

    /**
     * On a phone the "Going with friends?" popup after a purchase shows its buttons: "Invite a friend" starts the invitation, whose link can't be made here; Cancel closes it.
     * A pull on the booking then reloads it: the seats that the server swapped show, and the spinner stops.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theInvitationPopupAfterAPurchase() {
        toFood("The Lighthouse Keeper", "6:15 PM");
        payByCard();
        View invite = until(() -> text("Going with friends?") != null && view(R.id.invite_progress) == null ? text("=Invite a friend") : null);
        reachable(text("Going with friends?"));
        reachable(text("Send your friends an invitation to this session."));
        click(invite);
        until(() -> "The invitation link could not be created. Please try again.".equals(toast()) ? toast() : null);
        click(text("=Cancel"));
        until(() -> text("Going with friends?") == null ? text("Row A, Seat 1") : null);

        // the booking's seats are swapped at the server: a short pull reloads nothing, a full one shows the new seats
        Orders.Booking paid = server.orders.bookings().get(server.orders.bookings().size() - 1);
        server.orders.swapSeats(paid, Arrays.asList(Js.object("ticketSequenceNumber", 1, "newSeat", Js.object("areaNumber", 1, "rowIndex", 0, "columnIndex", 2)),
                Js.object("ticketSequenceNumber", 2, "newSeat", Js.object("areaNumber", 1, "rowIndex", 0, "columnIndex", 3))));
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) view(R.id.list_swipe_refresh_layout);
        pull(refresh, 40);
        idleUntil(() -> text("Row A, Seat 3-4") != null, 2_000);
        assertFalse(refresh.isRefreshing());
        assertNotNull(text("Row A, Seat 1-2"));
        pull(refresh, 300);
        until(() -> !refresh.isRefreshing() ? text("Row A, Seat 3-4") : null);
        assertNull(text("Row A, Seat 1"));
    }

    /**
     * A finger drags the list down from its top by the distance (dp). A phone's drawing then ends the spinner's move,
     * which hands a pull that went far enough to the app; the host here draws nothing, so that end is called.
     */
    private void pull(SwipeRefreshLayout layout, int dp) {
        View list = layout.findViewById(R.id.list);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f, y = at[1] + 10, dy = dp * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        View window = list.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * step, MotionEvent.ACTION_MOVE, x, y + dy * step / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, x, y + dy, 0));
        // the layout's other child: its spinner
        View spinner = layout.getChildAt(layout.getChildAt(0) == list ? 1 : 0);
        until(() -> spinner.getAnimation() == null ? spinner : null);
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            end.invoke(spinner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** When the order's time runs out on the seat map, the order is cancelled at the server and the default page shows with the timeout message. */
    @Test
    public void theOrderTimesOutOnTheSeatMap() {
        // a minute: the walk reaches the seat map well within it, however loaded the machine
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_orderTimeLimit", "Value", "60"));
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        click(plus("Child"));
        click(plus("Child"));
        click(find((View) plus("Child").getParent(), View.class, R.id.decrement_button));
        click(plus("Adult"));
        until(() -> text("Total: NZ$30.50"));
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        playSeatPage("A1", "A2");
        String order = inject(UserSessionProvider.class).getOrderId();
        assertEquals(2, server.orders.find(order).tickets.size());
        // the user waits on the seat map, the app's clock running a second a step, until the minute is up
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return "FilmContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null;
        });
        assertEquals(screen().getString(R.string.order_timeout_message), toast());
        assertNull(server.orders.find(order));
    }

    /** A booking is refunded to its card from its screen: nothing goes before the card is picked; afterwards its screen says it is refunded. */
    @Test
    public void refundingABooking() {
        toFood("The Lighthouse Keeper", "6:15 PM");
        payByCard();
        Activity booking = screen();
        assertNull(text("Refunded"));
        click(until(() -> view(R.id.bottom_menu_refund)));
        TextView card = (TextView) until(() -> screen() != booking ? view(R.id.payment_option_title) : null);
        assertEquals("**** 1111", card.getText().toString());
        assertFalse("no card, no refund", view(R.id.refund_button).isEnabled());
        click(card);
        click(view(R.id.refund_button));
        until(() -> screen() == booking ? text("Refunded") : null);
        assertTrue(server.orders.bookings().get(server.orders.bookings().size() - 1).refunded);
        assertNull(view(R.id.bottom_menu_refund));
    }

    /**
     * Get help from the booking of a session that starts within half an hour: the comment is written in the app's own
     * text entry, which cuts a longer paste at 349 characters and keeps the comment as a draft when the form is closed;
     * the topic and the comment reach the cinema.
     */
    @Test
    public void helpIsAskedWithACommentFromTheBooking() {
        Catalogue.Session soon = server.catalogue.sessions().stream().filter(s -> s.scheduleEntry.has("startsWithinMinutes")).findFirst().get();
        toFood("Rocket Goat", soon.start.format(DateTimeFormatter.ofPattern("h:mm a", Locale.US)), 0);
        payByCard();
        Activity booking = screen();
        click(until(() -> view(R.id.bottom_menu_get_help)));
        click(until(() -> screen() != booking ? text("=Extra ice") : null));
        click(view(R.id.input_comments));
        // a paste longer than the entry takes is cut at 349 characters
        type(R.id.modal_text_entry_input, "x".repeat(400));
        assertEquals(349, ((TextView) view(R.id.modal_text_entry_input)).length());
        assertEquals("0", ((TextView) view(R.id.modal_text_entry_counter)).getText().toString());
        type(R.id.modal_text_entry_input, "Two glasses please");
        click(view(R.id.modal_text_entry_done));
        until(() -> view(R.id.input_comments) != null && "Two glasses please".contentEquals(((TextView) view(R.id.input_comments)).getText()) ? screen() : null);
        // the form is closed and opened again: the comment was kept as a draft
        click(view(R.id.dismiss_button));
        click(until(() -> screen() == booking ? view(R.id.bottom_menu_get_help) : null));
        click(until(() -> screen() != booking && view(R.id.input_comments) != null
                && "Two glasses please".contentEquals(((TextView) view(R.id.input_comments)).getText()) ? text("=Extra ice") : null));
        click(view(R.id.input_comments));
        assertEquals("Two glasses please", ((TextView) until(() -> view(R.id.modal_text_entry_input))).getText().toString());
        type(R.id.modal_text_entry_input, "Two glasses please, no lemon");
        click(view(R.id.modal_text_entry_done));
        click(until(() -> view(R.id.input_comments) != null && "Two glasses please, no lemon".contentEquals(((TextView) view(R.id.input_comments)).getText())
                ? view(R.id.confirm_button) : null));
        until(() -> text("Help is coming"));
        assertTrue(server.mobile.helpRequests.toString(), server.mobile.helpRequests.toString().contains("Two glasses please, no lemon"));
    }

    /** A future booking with seats offers a seat swap on its screen: a sold seat takes no tap, a seat that another order took meanwhile is refused, two free seats replace the booked ones. */
    @Test
    public void swappingTheSeatsOfABooking() {
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        click(plus("Child"));
        click(plus("Adult"));
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        playSeatPage("A1", "A2");
        click(until(() -> view(R.id.wizard_bottom_next_button) != null && view(R.id.wizard_bottom_next_button).isEnabled() ? view(R.id.wizard_bottom_next_button) : null));
        playSeatPage();
        payByCard();
        Activity booking = screen();
        assertTrue(shadowOf(booking).getOptionsMenu().findItem(R.id.booking_info_swap_seats).isVisible());
        shadowOf(booking).clickMenuItem(R.id.booking_info_swap_seats);
        until(() -> screen() instanceof SeatSwapActivity ? text("Selected seats: A 1-2") : null);
        playSeatPage("A3", "A5");
        until(() -> text("Selected seat: A 3"));
        assertFalse(view(R.id.btn_swap_seats).isEnabled());
        Orders.Order paid = server.orders.bookings().get(server.orders.bookings().size() - 1).order;
        Orders.TicketRequest other = new Orders.TicketRequest();
        other.ticketTypeCode = paid.tickets.get(0).ticketTypeCode;
        other.seats.add(new int[] {1, 0, 3});
        server.orders.setTickets(server.orders.open("other", paid.cinemaId), server.orders.session(paid), Arrays.asList(other), false);
        playSeatPage("A3", "A4");
        click(until(() -> text("Selected seats: A 3-4") != null ? view(R.id.btn_swap_seats) : null));
        playSeatPage();
        click(until(() -> text("Your seats could not be swapped.") != null ? text("OK") : null));
        server.orders.cancel("other");
        click(view(R.id.btn_swap_seats));
        playSeatPage();
        click(until(() -> text("Your seats have been swapped.") != null ? text("OK") : null));
        until(() -> screen() == booking ? booking : null);
        assertEquals(Arrays.asList("1:0:2", "1:0:3"), paid.seats);
        // the booking's points, named as in the purchases list
        RecyclerView rows = (RecyclerView) view(R.id.list);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        assertNotNull(until(() -> text(String.format("Points earned %.2f", paid.booking.pointsEarned))));
        assertNotNull(text("Points spent 0.00"));
        booking.invalidateOptionsMenu();
        assertFalse(shadowOf(booking).getOptionsMenu().findItem(R.id.booking_info_swap_seats).isVisible());
    }

    /** The order summary: an item edited there changes the order; a wrong deal voucher is refused, the right one takes its deal off the total that is paid. */
    @Test
    public void theOrderSummaryEditsAnItemAndTakesADealVoucher() {
        toTicketList("The Lighthouse Keeper", "6:15 PM");
        click(plus("Adult"));
        click(plus("Child"));
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        playSeatPage("A1", "A2");
        click(until(() -> view(R.id.wizard_bottom_next_button) != null && view(R.id.wizard_bottom_next_button).isEnabled() ? view(R.id.wizard_bottom_next_button) : null));
        playSeatPage();
        click(until(() -> "ConcessionPagerFragment".equals(shown()) ? text("=Popcorn") : null));
        click(until(() -> view(R.id.concessions) != null ? find(view(R.id.concessions), TextView.class, -1, "=Small popcorn") : null));
        click(until(() -> view(R.id.concession_popup_commit)));
        click(until(() -> "ConcessionPagerFragment".equals(shown()) && view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
        until(() -> text("Checkout NZ$40.00"));
        click(text("1 x Small popcorn"));
        click(until(() -> view(R.id.increment_button)));
        click(view(R.id.concession_popup_commit));
        until(() -> text("Checkout NZ$46.50"));
        Orders.Order order = server.orders.find(inject(UserSessionProvider.class).getOrderId());
        assertEquals(2, order.concessions.get(0).quantity);
        type(R.id.voucher_code, "5555000099");
        click(view(R.id.voucher_apply));
        until(() -> "The voucher number or PIN is not valid.".equals(toast()) ? toast() : null);
        type(R.id.voucher_code, "5555000011");
        click(view(R.id.voucher_apply));
        until(() -> text("...0011") != null ? text("Checkout NZ$44.50") : null);
        click(view(R.id.ordersummary_checkout_button));
        click(until(() -> "AddTipFragment".equals(shown()) ? text("=0%") : null));
        click(until(() -> text("Checkout NZ$44.50")));
        giveDetails();
        payTheCard();
        assertEquals(4450, order.booking.totalInCents);
        until(() -> texts(root()).contains("2 x Small popcorn\nNZ$13.00\nTotal: NZ$44.50") ? root() : null);
        assertEquals(0, server.orders.voucherRedemptionsLeft(server.catalogue.voucher("5555000011")));
    }
}
