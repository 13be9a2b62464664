package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.CreditCardScanActivity;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarView;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import com.google.mlkit.vision.text.Text;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import unnamed.CardScanAnalyzer;

/** The payment screen as a user reaches it from the film list: editing the details, a declined card and the retry, a gift card. */
@Config(qualifiers = "h1600dp")
public class PaymentScreensTest extends BackendTest {
    private Activity screen;
    private ActivityController<?> controller;

    /** A card without the cardholder's name, or the zip code that the cinema asks for, is not sent; a declined card is tried again with a scanned one and pays. */
    @Test
    public void aDeclinedCardIsRetried() throws Exception {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_zipCodeRequired", "Value", "true"));
        toPayment();
        click((View) view(R.id.card_number).getParent());
        ((TextView) view(R.id.card_number)).setText("4000000000000002");
        ((TextView) view(R.id.card_expiry_month)).setText("12");
        ((TextView) view(R.id.card_expiry_year)).setText("2099");
        ((TextView) view(R.id.card_cvc)).setText("123");
        idleAtRealPace();
        assertFalse("no name, no payment", view(R.id.pay_button).isEnabled());
        ((TextView) view(R.id.card_holder)).setText("Ana Reti");
        idleAtRealPace();
        assertFalse("no zip code, no payment", view(R.id.pay_button).isEnabled());
        ((TextView) view(R.id.card_zip_code)).setText("90210");
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        AlertDialog declined = until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        click(declined.getButton(DialogInterface.BUTTON_POSITIVE));
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // a start that the walk has opened already
        }
        click(view(R.id.card_scan_button));
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = until(() -> shadowOf(screen).getNextStartedActivityForResult());
        controller.pause();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ActivityController<CreditCardScanActivity> scanning = Robolectric.buildActivity(CreditCardScanActivity.class, forResult.intent).setup();
        Activity scanner = scanning.get();
        // the camera's picture of the card, read by Google Play services' text recognition (the host's part)
        new CardScanAnalyzer((CreditCardScanActivity) scanner).onSuccess(new Text("ANA RETI\n4111 1111 1111 1111\nVALID THRU 12/29", new ArrayList<>()));
        assertTrue(scanner.isFinishing());
        scanning.pause().stop().destroy();
        shadowOf(screen).receiveResult(forResult.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        controller.resume();
        until(() -> find(screen.getWindow().getDecorView(), TextView.class, R.id.card_number, "4111111111111111"));
        // the scanner takes the first month and year in the text, here in the number ("11 11"): the user corrects them
        ((TextView) view(R.id.card_expiry_month)).setText("12");
        ((TextView) view(R.id.card_expiry_year)).setText("2029");
        ((TextView) view(R.id.card_cvc)).setText("123");
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
    }

    /** The gift card row takes a number and PIN; a wrong PIN is refused, the right one pays. */
    @Test
    public void aGiftCardPays() throws Exception {
        toPayment();
        view(R.id.gift_card_number).requestFocus();
        ((TextView) view(R.id.gift_card_number)).setText("6000111122223333");
        ((TextView) view(R.id.gift_card_pin)).setText("9999");
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        AlertDialog refused = until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
        click(refused.getButton(DialogInterface.BUTTON_POSITIVE));
        ((TextView) view(R.id.gift_card_pin)).setText("4321");
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
    }

    /** Edit on the payment screen opens the details in a filled form under a coloured bar, whose close icon leaves them as they were; a wrong email can't be saved, a changed name shows on the payment screen. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void customerDetailsAreEdited() throws Exception {
        toPayment();
        ActivityController<?> payment = controller;
        Activity paymentScreen = screen;
        click(view(R.id.customer_edit_button));
        payment.pause();
        open(until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        // over the payment screen, not the task's root
        shadowOf(screen).setIsTaskRoot(false);
        ((TextView) until(() -> find(screen.getWindow().getDecorView(), TextView.class, R.id.customer_first_name, "Ana"))).setText("Aroha");
        assertNull("the form has no Clear", text("Clear"));
        assertEquals(screen.getColor(R.color.accent), ((ColorDrawable) view(R.id.toolbar).getBackground()).getColor());
        click(find(view(R.id.toolbar), ImageButton.class, 0));
        assertTrue(screen.isFinishing());
        screen = paymentScreen;
        payment.resume();
        until(() -> text("Ana Reti"));
        click(view(R.id.customer_edit_button));
        payment.pause();
        open(until(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));
        TextView firstName = until(() -> find(screen.getWindow().getDecorView(), TextView.class, R.id.customer_first_name, "Ana"));
        ScreenWalk.reachable(firstName);
        firstName.setText("Aroha");
        ((TextView) ScreenWalk.reachable(view(R.id.customer_email))).setText("aroha@");
        until(() -> view(R.id.customer_save_button).isEnabled() ? null : screen);
        ((TextView) view(R.id.customer_email)).setText("aroha@example.com");
        assertTrue("Save stands under the fields", view(R.id.customer_save_button).getTop() >= view(R.id.customer_phone_error).getBottom());
        click(until(() -> view(R.id.customer_save_button).isEnabled() ? view(R.id.customer_save_button) : null));
        assertTrue(screen.isFinishing());
        screen = paymentScreen;
        payment.resume();
        until(() -> text("Aroha Reti"));
    }

    /** "Pay online" opens the server's page in the browser; the browser's return to the app completes the order. */
    @Test
    public void payingOnlineCompletesTheOrder() throws Exception {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_paymentMethod", "Value", "WEB"));
        toPayment();
        click(until(() -> text("Pay online")));
        // the host lists every start, the ones the walk has opened too, and hands out the newest: those go, so that the start taken below is Pay's, which comes once the server has answered
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // a start that the walk has opened already
        }
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = until(() -> shadowOf(screen).getNextStartedActivityForResult());
        controller.pause();
        ActivityController<?> web = Robolectric.buildActivity(Class.forName(forResult.intent.getComponent().getClassName()).asSubclass(Activity.class), forResult.intent).setup();
        // the browser (the host's part) opens the server's page, which pays and sends it back to the app
        java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(until(() -> shadowOf(app).getNextStartedActivity()).getDataString()).openConnection();
        page.setInstanceFollowRedirects(false);
        web.newIntent(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(page.getHeaderField("Location"))));
        assertTrue(((Activity) web.get()).isFinishing());
        web.pause();
        shadowOf(screen).receiveResult(forResult.intent, shadowOf((Activity) web.get()).getResultCode(), shadowOf((Activity) web.get()).getResultIntent());
        controller.resume();
        web.stop().destroy();
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
    }

    /** A signed-in member pays with points: the order ends in a booking and the balance drops. */
    @Test
    public void aMemberPaysWithPoints() throws Exception {
        signIn();
        toPayment();
        until(() -> text("Balance: NZ$25.00"));
        click(text("Pay with points"));
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
        int points = server.members.byLogin("jamie").getAsJsonArray("balanceList").get(0).getAsJsonObject().get("pointsRemaining").getAsInt();
        assertTrue("points left: " + points, points < 2500);
    }

    /**
     * With the card wallet on, a member's card paid with "Save card" ticked joins the wallet and is offered on the next
     * order, which it pays; a card that has left the wallet meanwhile is refused. The card wallet lists it.
     */
    @Test
    public void aSavedCardPaysTheNextOrder() throws Exception {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_CardWalletEnabled", "Value", "true"));
        signIn();
        toPayment();
        assertNull("no zip code asked", view(R.id.card_zip_code));
        click((View) view(R.id.card_number).getParent());
        ((TextView) view(R.id.card_number)).setText("4111111111111111");
        ((TextView) view(R.id.card_expiry_month)).setText("12");
        ((TextView) view(R.id.card_expiry_year)).setText("2099");
        ((TextView) view(R.id.card_cvc)).setText("123");
        ((TextView) view(R.id.card_holder)).setText("Jamie Rowe");
        click(view(R.id.card_save_details));
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
        com.google.gson.JsonArray wallet = server.members.list(server.members.byLogin("jamie"), "cardWallet");
        assertEquals(1, wallet.size());

        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // a start that the walk has opened already
        }
        toPayment();
        click(until(() -> text("**** 1111")));
        // the member takes the card out of the wallet elsewhere: the card is refused and the order stays unpaid
        com.google.gson.JsonElement card = wallet.remove(0);
        int bookings = server.orders.bookings().size();
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        Dialog declined = until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, -1, "Payment declined") != null ? ShadowDialog.getLatestDialog() : null);
        click(((AlertDialog) declined).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(bookings, server.orders.bookings().size());
        // and saves it again: the saved card pays
        wallet.add(card);
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
        assertTrue(server.orders.bookings().get(bookings).payments.toString().contains("\"Token\""));

        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // a start that the walk has opened already
        }
        // Drawer > Card wallet, from the film list
        open(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        ScreenWalk.openDrawer(screen);
        click(screen.findViewById(R.id.menu_drawer_item_wallet));
        screen = open(MainActivity.class, 10_000);
        until(() -> text("************1111  Expires 12/2099"));
    }

    /** Signs the member jamie in from the launcher, through the drawer's sign-in. */
    private void signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        ScreenWalk.openDrawer(screen);
        click(screen.findViewById(R.id.menu_drawer_item_login));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        ((TextView) until(() -> view(R.id.login_username))).setText("jamie");
        ((TextView) view(R.id.login_password)).setText("secret123");
        click(until(() -> view(R.id.login_button).isEnabled() ? view(R.id.login_button) : null));
        // the sign-in ends on the member's page, which it opens once the member is stored
        open(until(() -> shadowOf(app).getNextStartedActivity()));
    }

    private void toPayment() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        open(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        click(until(() -> text("The Lighthouse Keeper")));
        until(() -> "WizardFilmFirstFragment".equals(shown()) ? find(screen.getWindow().getDecorView(), CalendarView.class, 0) : null);
        // tomorrow, whose sessions have not begun whatever the hour
        click(((ViewGroup) find(screen.getWindow().getDecorView(), CalendarView.class, 0)).getChildAt(1));
        click(until(() -> find(screen.getWindow().getDecorView(), TextView.class, R.id.session_time, "6:15 PM")));
        until(() -> "WizardTicketListFragment".equals(shown()) ? view(R.id.tv_ticket_header_title) : null);
        click(until(() -> view(R.id.increment_button)));
        until(() -> text("Total: NZ$12.00"));
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        playSeatPage();
        click(until(() -> view(R.id.wizard_bottom_next_button) != null && view(R.id.wizard_bottom_next_button).isEnabled() ? view(R.id.wizard_bottom_next_button) : null));
        playSeatPage();
        until(() -> "ConcessionPagerFragment".equals(shown()) ? text("Small popcorn") : null);
        click(view(R.id.footer_continue_button));
        // the order summary, over the food step, goes on to the customer's details
        click(until(() -> {
            for (Object dialog : ShadowDialog.getShownDialogs()) {
                View checkout = ((Dialog) dialog).findViewById(R.id.ordersummary_checkout_button);
                if (checkout != null && checkout.isShown()) return checkout;
            }
            return null;
        }));
        // a signed-in member's details are known, so the payment screen comes at once
        if (until(() -> "CustomerDetailFragment".equals(shown()) || "PaymentOptionsFragment".equals(shown()) ? shown() : null).equals("PaymentOptionsFragment")) return;
        ((TextView) view(R.id.customer_first_name)).setText("Ana");
        ((TextView) view(R.id.customer_last_name)).setText("Reti");
        ((TextView) view(R.id.customer_email)).setText("ana@example.com");
        ((TextView) view(R.id.customer_phone)).setText("0211234567");
        click(until(() -> view(R.id.customer_save_button).isEnabled() ? view(R.id.customer_save_button) : null));
        until(() -> "PaymentOptionsFragment".equals(shown()) ? text("Ana Reti") : null);
    }

    /** Plays the seat picker page, which a phone's WebView runs: answers the app's messages and picks a free seat. */
    @SuppressWarnings("unchecked")
    private void playSeatPage() throws Exception {
        BridgeWebView web = until(() -> find(screen.getWindow().getDecorView(), BridgeWebView.class, 0));
        Field waiting = BridgeWebView.class.getDeclaredField("waiting");
        waiting.setAccessible(true);
        Method receive = BridgeWebView.class.getDeclaredMethod("receive", String.class);
        receive.setAccessible(true);
        List<JSONObject> queue = (List<JSONObject>) waiting.get(web);
        until(() -> queue.isEmpty() ? null : web);
        List<JSONObject> messages = new ArrayList<>(queue);
        queue.clear();
        for (JSONObject m : messages) {
            if (m.getString("handlerName").equals("configureSeatMap")) {
                JSONObject data = new JSONObject(m.getString("data")).getJSONObject("props").getJSONObject("data");
                JSONArray seats = data.getJSONObject("seatLayout").getJSONArray("areas").getJSONObject(0).getJSONArray("seats");
                // the first seat not sold: A1, which the catalogue leaves free, or the next after an earlier order
                int free = 0;
                while ("Sold".equals(data.getJSONArray("seatAvailabilities").getJSONObject(free).getString("status"))) {
                    free++;
                }
                JSONObject seat = seats.getJSONObject(free);
                receive.invoke(web, new JSONObject().put("handlerName", "widgetLoaded").put("data", "{\"success\":true}").toString());
                receive.invoke(web, new JSONObject().put("handlerName", "seatSelected")
                        .put("data", new JSONObject().put("seats", new JSONArray().put(seat)).toString()).toString());
            } else if (m.getString("handlerName").equals("validateSelection")) {
                receive.invoke(web, new JSONObject().put("responseId", m.getString("callbackId"))
                        .put("responseData", "{\"status\":true,\"violations\":[]}").toString());
            }
        }
    }

    private void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        screen = (Activity) controller.get();
    }

    private String shown() {
        androidx.fragment.app.Fragment f = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.activity_main_content_frame);
        return f == null ? null : f.getClass().getSimpleName();
    }

    private View view(int id) { return find(screen.getWindow().getDecorView(), View.class, id); }
    private View text(String text) { return find(screen.getWindow().getDecorView(), TextView.class, -1, text); }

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
        idleAtRealPace();
    }

    /** Lets the app run, its clock keeping pace with the real one (the order has a time limit), until an answer comes. */
    private <T> T until(Supplier<T> answer) {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; ) {
            idleAtRealPace();
            T value = answer.get();
            if (value != null) return value;
        }
        throw new AssertionError("not shown within 20 s on " + screen.getClass().getSimpleName() + " / " + shown());
    }
}
