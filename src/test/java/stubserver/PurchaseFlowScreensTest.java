/*
 * Drives the app in Robolectric the way a user would: from launch through the film list, a session
 * tomorrow, one ticket, the seat page, food, the order summary and customer details, to card
 * payment and the booking screen, checking texts along the way. The `screen` field holds the
 * activity that `open` built most recently, and every lookup searches that activity's decor view.
 * `until` runs the app and polls a supplier until it returns something other than null. `click`
 * taps through `ScreenWalk.tap` and then lets the app run. `playSeatPage` stands in for the seat
 * page's script by reading and feeding the bridge's message queue through reflection.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarView;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** Walks the purchase flow's screens as a user does, from the film list to paying by card. */
@Config(qualifiers = "h1600dp")
public class PurchaseFlowScreensTest extends BackendTest {
    /**
     * Reassigned on each open; the activity it held before is left as it is, so later lookups see
     * only the newest one.
     */
    private Activity screen;
    @Test
    public void filmListToCardPayment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher's activity starts the next activity itself, so the following line waits for
        // that intent to be recorded and builds it.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        // This activity also starts another one, and that one is expected to hold the film list.
        open(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        assertEquals("FilmContentFragment", shown());
        click(until(() -> text("The Lighthouse Keeper")));
        // Returns the calendar only once the film's wizard fragment is in the content frame, so
        // the wait covers both the fragment change and the calendar's layout.
        until(() -> "WizardFilmFirstFragment".equals(shown()) ? find(screen.getWindow().getDecorView(), CalendarView.class, 0) : null);
        assertEquals("The Lighthouse Keeper", ((TextView) view(R.id.collapsing_toolbar_title)).getText().toString());
        // tomorrow, whose sessions have not begun whatever the hour
        click(((ViewGroup) find(screen.getWindow().getDecorView(), CalendarView.class, 0)).getChildAt(1));
        // An id together with a text finds the session button whose text contains the time.
        click(until(() -> find(screen.getWindow().getDecorView(), TextView.class, R.id.session_time, "6:15 PM")));
        View header = until(() -> "WizardTicketListFragment".equals(shown()) ? view(R.id.tv_ticket_header_title) : null);
        assertEquals("The Lighthouse Keeper", ((TextView) header).getText().toString());
        // Only the tail is compared because the date at its head depends on the day the test runs.
        assertTrue(((TextView) view(R.id.tv_ticket_header_session)).getText().toString().endsWith(", 6:15 PM\nHarbour Street"));
        click(until(() -> view(R.id.increment_button)));
        // A single increment gives one ticket, and the total appears once the app has recomputed
        // it.
        until(() -> text("Total: NZ$12.00"));
        click(view(R.id.wizard_bottom_right_button));
        View seatMap = until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        assertTrue("seat map has a size", seatMap.getWidth() > 0 && seatMap.getHeight() > 0);
        playSeatPage();
        // Next turns on only after the seat pick from the first playSeatPage has reached the app;
        // the null check covers the moment before the button exists.
        click(until(() -> view(R.id.wizard_bottom_next_button) != null && view(R.id.wizard_bottom_next_button).isEnabled() ? view(R.id.wizard_bottom_next_button) : null));
        // Pressing Next makes the app ask the page to validate, so the page has to be played again
        // to answer that question.
        playSeatPage();
        until(() -> "ConcessionPagerFragment".equals(shown()) ? text("Small popcorn") : null);
        click(view(R.id.footer_continue_button));
        // the order summary, over the food step, goes on to the customer's details
        click(until(() -> {
            // The order summary sits in a dialog, outside the activity's view tree, so each shown
            // dialog is searched and the first visible checkout button is taken.
            for (Object dialog : ShadowDialog.getShownDialogs()) {
                View checkout = ((Dialog) dialog).findViewById(R.id.ordersummary_checkout_button);
                if (checkout != null && checkout.isShown()) return checkout;
            }
            return null;
        }));
        until(() -> "CustomerDetailFragment".equals(shown()) ? view(R.id.customer_first_name) : null);
        ((TextView) view(R.id.customer_first_name)).setText("Ana");
        ((TextView) view(R.id.customer_last_name)).setText("Reti");
        ((TextView) view(R.id.customer_email)).setText("ana@example.com");
        ((TextView) view(R.id.customer_phone)).setText("0211234567");
        // Save stays disabled until the filled fields have been checked, so the loop waits for it.
        click(until(() -> view(R.id.customer_save_button).isEnabled() ? view(R.id.customer_save_button) : null));
        until(() -> "PaymentOptionsFragment".equals(shown()) ? text("Ana Reti") : null);
        assertNotNull("card payment", view(R.id.card_number));
        assertNotNull("gift card payment", text("Gift card"));
        // Tapping the card field's parent opens the card option before its fields are typed into.
        click((View) view(R.id.card_number).getParent());
        ((TextView) view(R.id.card_number)).setText("4111111111111111");
        ((TextView) view(R.id.card_expiry_month)).setText("12");
        ((TextView) view(R.id.card_expiry_year)).setText("2099");
        ((TextView) view(R.id.card_cvc)).setText("123");
        ((TextView) view(R.id.card_holder)).setText("Ana Reti");
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        // Waits for the payment fragment to be gone as well, because the film title is also
        // visible on earlier screens.
        until(() -> !"PaymentOptionsFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
        // the booking screen: the seat, the tickets, the total and the points, the barcode and the button bar
        until(() -> text("Row A, Seat 1"));
        assertNotNull("tickets", text("1 x "));
        RecyclerView rows = (RecyclerView) view(R.id.list);
        // A RecyclerView only binds the rows it shows, so the list is scrolled to the last row to
        // make the total exist.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        until(() -> text("Total: "));
        assertNotNull("the points, named", text("Points earned 130.00"));
        assertNotNull(text("Points spent 0.00"));
        assertEquals(View.VISIBLE, view(R.id.fragment_component_booking_info_booking_barcode_image).getVisibility());
        assertNotNull("refund button", view(R.id.bottom_menu_refund));
    }

    /** Plays the seat picker page, which a phone's WebView runs: answers the app's messages and picks a free seat. */
    @SuppressWarnings("unchecked")
    private void playSeatPage() throws Exception {
        BridgeWebView web = until(() -> find(screen.getWindow().getDecorView(), BridgeWebView.class, 0));
        // The bridge's private list of messages waiting for the page, together with its private
        // receive method, lets the test act as the page: it reads what the app sends and hands
        // back replies.
        Field waiting = BridgeWebView.class.getDeclaredField("waiting");
        waiting.setAccessible(true);
        Method receive = BridgeWebView.class.getDeclaredMethod("receive", String.class);
        receive.setAccessible(true);
        List<JSONObject> queue = (List<JSONObject>) waiting.get(web);
        // Blocks until the app has queued at least one message for the page.
        until(() -> queue.isEmpty() ? null : web);
        List<JSONObject> messages = new ArrayList<>(queue);
        // Clearing the list after copying it stops the next call from answering the same messages
        // again.
        queue.clear();
        for (JSONObject m : messages) {
            if (m.getString("handlerName").equals("configureSeatMap")) {
                JSONObject data = new JSONObject(m.getString("data")).getJSONObject("props").getJSONObject("data");
                JSONArray seats = data.getJSONObject("seatLayout").getJSONArray("areas").getJSONObject(0).getJSONArray("seats");
                JSONObject seat = seats.getJSONObject(0); // A1, which the catalogue leaves free
                // The page reports itself loaded before it reports a selection, the same order a
                // real page would follow.
                receive.invoke(web, new JSONObject().put("handlerName", "widgetLoaded").put("data", "{\"success\":true}").toString());
                receive.invoke(web, new JSONObject().put("handlerName", "seatSelected")
                        .put("data", new JSONObject().put("seats", new JSONArray().put(seat)).toString()).toString());
            } else if (m.getString("handlerName").equals("validateSelection")) {
                // Validation expects a reply tied to its callbackId; an empty violations list lets
                // the wizard go on.
                receive.invoke(web, new JSONObject().put("responseId", m.getString("callbackId"))
                        .put("responseData", "{\"status\":true,\"violations\":[]}").toString());
            }
        }
    }

    private void open(Intent intent) throws Exception {
        // The intent has to name a component. setup runs the new activity through create, start
        // and resume.
        screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    private String shown() {
        androidx.fragment.app.Fragment f = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        // Gives the simple class name of the fragment in the main content frame, or null if there
        // is none.
        return f == null ? null : f.getClass().getSimpleName();
    }

    private View view(int id) { return find(screen.getWindow().getDecorView(), View.class, id); }
    /**
     * An id of -1 matches any view, so this finds the first visible TextView whose text contains
     * the given string.
     */
    private View text(String text) { return find(screen.getWindow().getDecorView(), TextView.class, -1, text); }

    /**
     * Searches depth first, testing each view before its children; an invisible or gone view hides
     * its whole subtree, an id of 0 or below matches any id, and a text matches by containment.
     */
    private static <T> T find(View v, Class<T> type, int id, String... text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(v) && (id <= 0 || v.getId() == id)
                && (text.length == 0 || ((TextView) v).getText().toString().contains(text[0]))) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type, id, text);
            if (found != null) return found;
        }
        return null;
    }

    private static void click(View v) {
        ScreenWalk.tap(v);
        // Running the app after the tap means the click's effects are in place before the next
        // lookup.
        idleAtRealPace();
    }

    /** Lets the app run, its clock keeping pace with the real one (the order has a time limit), until an answer comes. */
    private <T> T until(Supplier<T> answer) {
        // The 20 second limit is measured in wall time, and the supplier is asked again after
        // every idle pass; the first non-null answer ends the wait.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            idleAtRealPace();
            T value = answer.get();
            if (value != null) return value;
        }
        throw new AssertionError("not shown within 20 s on " + screen.getClass().getSimpleName() + " / " + shown());
    }
}
