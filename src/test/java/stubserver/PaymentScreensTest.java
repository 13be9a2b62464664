package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import com.google.zxing.client.android.Intents;
import com.journeyapps.barcodescanner.CaptureActivity;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.application.CreditCardScanActivity;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.calendar.CalendarView;
import nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsParams;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.WebPageActivity;

import com.google.mlkit.vision.text.Text;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import unnamed.CardScanAnalyzer;

/** The payment screen as a user reaches it from the film list: editing the details, a declined card and the retry with a scanned one, the zip code, a saved card, a scanned gift card, the terms, a member's points and balance card. */
@Config(qualifiers = "h1600dp")
public class PaymentScreensTest extends BackendTest {
    private Activity screen;
    private ActivityController<?> controller;

    /** On a 360 dp phone each card field shows its hint and the number shows whole; a card without the cardholder's name, or the zip code that the cinema asks for, is not sent; a declined card is tried again with a scanned one and pays. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aDeclinedCardIsRetried() throws Exception {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_zipCodeRequired", "Value", "true"));
        toPayment();
        assertNull("no terms box without the setting", view(R.id.terms_checkbox));
        assertNull("no points total without a points item", view(R.id.points_amount));
        click((View) view(R.id.card_number).getParent());
        // the user knows each field by its hint; the number shows whole
        whole(type("Card number", "4000000000000002"), "4000000000000002");
        type("MM", "12");
        type("YYYY", "2099");
        type("CVC", "123");
        idleAtRealPace();
        assertFalse("no name, no payment", view(R.id.pay_button).isEnabled());
        type("Name on card", "Ana Reti");
        idleAtRealPace();
        assertFalse("no zip code, no payment", view(R.id.pay_button).isEnabled());
        type("Zip code", "90210");
        click(scrolledTo(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null)));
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
        whole(until(() -> find(screen.getWindow().getDecorView(), TextView.class, R.id.card_number, "4111111111111111")), "4111111111111111");
        // the scanner takes the first month and year in the text, here in the number ("11 11"): the user corrects them
        type("MM", "12");
        type("YYYY", "2029");
        type("CVC", "123");
        click(scrolledTo(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null)));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
    }

    /** The gift card row's scan fills in the number that the scanner reads (a cancelled scan leaves it empty); a wrong PIN is refused, the right one pays. */
    @Test
    public void aGiftCardPays() throws Exception {
        toPayment();
        for (Intent read : new Intent[] {null, new Intent().putExtra(Intents.Scan.RESULT, "6000111122223333")}) {
            click(view(R.id.gift_card_scan_button));
            // the scanner, which the phone's camera runs, is the host's part: it hands back what it read, or nothing
            org.robolectric.shadows.ShadowActivity.IntentForResult scan = until(() -> shadowOf(screen).getNextStartedActivityForResult());
            assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
            controller.pause();
            shadowOf(screen).receiveResult(scan.intent, read == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, read);
            controller.resume();
            idleAtRealPace();
            assertEquals(read == null ? "" : "6000111122223333", ((TextView) view(R.id.gift_card_number)).getText().toString());
        }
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
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_termsAndConditions", "Value", "PAYMENT"));
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_termsAndConditionsUrl", "Value", "{host}/pages/terms"));
        toPayment();
        click(until(() -> text("Pay online")));
        // the host lists every start, the ones the walk has opened too, and hands out the newest: those go, so that the start taken below is Pay's, which comes once the server has answered
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // a start that the walk has opened already
        }
        Application app = RuntimeEnvironment.getApplication();
        // Pay does nothing while the terms are not accepted; their link opens the terms page
        int booked = server.orders.bookings().size();
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        idleUntil(() -> false, 1_000);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        assertEquals(booked, server.orders.bookings().size());
        while (shadowOf(app).getNextStartedActivity() != null) {
            // a start that the walk has opened already
        }
        click(view(R.id.terms_text));
        Intent terms = until(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(WebPageActivity.class.getName(), terms.getComponent().getClassName());
        try (java.io.InputStream page = new java.net.URL(terms.getStringExtra(WebPageActivity.URL_KEY)).openStream()) {
            assertTrue(new String(page.readAllBytes()).contains("<h1>Terms and conditions</h1>"));
        }
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // the terms page's start, which the host lists as the screen's too
        }
        click(view(R.id.terms_checkbox));
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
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

    /** A signed-in member takes a small popcorn for points, which the payment screen totals, and pays the rest with points: the order ends in a booking and the balance drops. */
    @Test
    public void aMemberPaysWithPoints() throws Exception {
        signIn("jamie", "secret123");
        toFood("The Lighthouse Keeper", "6:15 PM", "NZ$12.00");
        Application app = RuntimeEnvironment.getApplication();
        Activity grid = screen;
        ActivityController<?> gridController = controller;
        click(until(() -> text("Popcorn")));
        click(until(() -> text("Small popcorn")));
        gridController.pause();
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        click(until(() -> view(R.id.concession_popup_commit)));
        screen = grid;
        controller = gridController;
        controller.resume();
        click(until(() -> view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
        summaryCheckout();
        // the pay-with-points step: the popcorn ticked for its 500 points, unticked by mistake (its price back in the total), ticked again
        for (String total : new String[] {"Checkout NZ$13.50", "Checkout NZ$20.00", "Checkout NZ$13.50"}) {
            click(until(() -> "PayWithPointsFragment".equals(shown()) ? find(screen.getWindow().getDecorView(), android.widget.CheckBox.class, R.id.pay_with_points_item_name, "Small popcorn") : null));
            until(() -> text(total));
        }
        click(view(R.id.wizard_bottom_next_button));
        assertEquals("500.00 points", ((TextView) until(() -> "PaymentOptionsFragment".equals(shown()) ? view(R.id.points_amount) : null)).getText().toString());
        until(() -> text("Balance: NZ$25.00"));
        click(text("Pay with points"));
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
        int points = server.members.byLogin("jamie").getAsJsonArray("balanceList").get(0).getAsJsonObject().get("pointsRemaining").getAsInt();
        assertTrue("points left: " + points, points < 2500);
        // the popcorn's 500 points and 1,350 for the NZ$13.50 left
        assertEquals(1850, server.orders.bookings().get(server.orders.bookings().size() - 1).pointsRedeemed, 0);
    }

    /**
     * With the card wallet on, a member's card paid with "Save card" ticked joins the wallet and is offered on the next
     * order, which it pays; a card that has left the wallet meanwhile is refused. The card wallet lists it.
     */
    @Test
    public void aSavedCardPaysTheNextOrder() throws Exception {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_CardWalletEnabled", "Value", "true"));
        signIn("jamie", "secret123");
        toPayment();
        click((View) until(() -> view(R.id.card_number)).getParent());
        assertNull("no zip code asked", view(R.id.card_zip_code));
        typeCard("Jamie Rowe");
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

    /**
     * Kiri's balance card (NZ$10.00) is offered; it can't pay the NZ$13.50 order alone: it pays NZ$10.00 and the order waits, a card pays the rest;
     * spent elsewhere meanwhile, it is refused as a declined payment and the order stays unpaid. The server lowers the balance, and the booking
     * reloads the member: the drawer shows her new points, and the next order (Night Freight) offers no empty balance card; a card pays it.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aBalanceCardPays() throws Exception {
        signIn("kiri", "secret321");
        toPayment();
        click(scrolledTo(until(() -> text("Balance: NZ$10.00"))));
        int booked = server.orders.bookings().size();
        click(scrolledTo(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null)));
        // the card's NZ$10.00 stands as a part payment and the order waits for the rest
        until(() -> text("Checkout NZ$3.50"));
        assertNotNull(find(view(R.id.partial_payments_list), TextView.class, -1, "NZ$10.00"));
        assertEquals(booked, server.orders.bookings().size());
        click(scrolledTo((View) view(R.id.card_number).getParent()));
        typeCard("Kiri Hona");
        // the card's balance is spent at the cinema's counter meanwhile: the server refuses it, the app says so and the order stays unpaid
        server.members.byLogin("kiri").addProperty("giftCardBalance", 0.0);
        click(scrolledTo(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null)));
        Dialog declined = until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, -1, "Payment declined") != null ? ShadowDialog.getLatestDialog() : null);
        click(((AlertDialog) declined).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(booked, server.orders.bookings().size());
        // and the counter's sale is refunded to the card: the balance card and the card pay
        server.members.byLogin("kiri").addProperty("giftCardBalance", 10.0);
        click(scrolledTo(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null)));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
        assertEquals(0.0, Js.dbl(server.members.byLogin("kiri"), "giftCardBalance", -1), 0);
        assertEquals(1000, Js.num(server.orders.bookings().get(booked).payments.get(0).getAsJsonObject(), "amountInCents", 0));
        assertEquals(350, Js.num(server.orders.bookings().get(booked).payments.get(1).getAsJsonObject(), "amountInCents", 0));
        // the booking reloaded the member: the drawer shows her new points, and on the next order they can pay while her empty balance card is not offered
        ScreenWalk.openDrawer(screen);
        assertNotNull(find((View) screen.findViewById(R.id.menu_drawer_list).getParent(), TextView.class, -1, "$1.30 (130.00 pts)"));
        toPayment("Night Freight", "9:30 PM", "NZ$12.00");
        until(() -> text("Pay with points"));
        assertNotNull(text("Balance: NZ$1.30"));
        assertNull("no balance card with nothing on it", text("Member card"));
        click(scrolledTo((View) view(R.id.card_number).getParent()));
        // the mistake: the name on the card is left out, and Pay stays off until it is given
        typeCard("");
        idleAtRealPace();
        assertFalse("no name, no payment", view(R.id.pay_button).isEnabled());
        type("Name on card", "Kiri Hona");
        click(scrolledTo(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null)));
        until(() -> "BookingInfoContentFragment".equals(shown()) ? text("Night Freight") : null);
        assertEquals(1350, Js.num(server.orders.bookings().get(booked + 1).payments.get(0).getAsJsonObject(), "amountInCents", 0));
    }

    /** Fills in the open card row, each field found by its hint, with a card that the stand-in takes, in the holder's name. */
    private void typeCard(String holder) {
        whole(type("Card number", "4111111111111111"), "4111111111111111");
        type("MM", "12");
        type("YYYY", "2099");
        type("CVC", "123");
        type("Name on card", holder);
    }

    /** Types the value into the shown field that its hint, shown whole, names, which a finger reaches, the screen dragged to it. */
    private TextView type(String hint, String value) {
        TextView field = whole((TextView) scrolledTo(until(() -> field(screen.getWindow().getDecorView(), hint))), hint);
        field.setText(value);
        idleAtRealPace();
        return field;
    }

    /** The field, laid out wholly inside its window, shows the whole text (its hint, or what it holds) on one line. */
    private TextView whole(TextView field, String text) {
        until(() -> field.isLayoutRequested() ? null : field);
        ScreenWalk.reachable(field);
        int room = field.getWidth() - field.getTotalPaddingLeft() - field.getTotalPaddingRight();
        float width = field.getPaint().measureText(text);
        android.graphics.Rect shown = new android.graphics.Rect();
        field.getGlobalVisibleRect(shown);
        assertTrue(text + ": " + width + " px of text in " + room + " px, " + field.getLayout().getLineCount() + " lines, "
                        + shown.width() + " of the field's " + field.getWidth() + " px inside the window",
                width <= room && field.getLayout().getLineCount() == 1 && shown.width() == field.getWidth());
        return field;
    }

    /** Signs the member in from the drawer; the sign-in ends on the member's page. */
    private void signIn(String login, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        ScreenWalk.openDrawer(screen);
        click(screen.findViewById(R.id.menu_drawer_item_login));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        ((TextView) until(() -> view(R.id.login_username))).setText(login);
        ((TextView) view(R.id.login_password)).setText(password);
        click(until(() -> view(R.id.login_button).isEnabled() ? view(R.id.login_button) : null));
        // the sign-in ends on the member's page, which it opens once the member is stored
        open(until(() -> shadowOf(app).getNextStartedActivity()));
    }

    /**
     * Partner points: a sign-in closed in the browser is taken as cancelled, with no message, and pays nothing; signed in, the slider
     * sets the points and the price, the points pay that part and a card the rest; the scheme's points go down.
     */
    @Test
    public void partnerPointsPayPartAndACardTheRest() throws Exception {
        for (String[] setting : new String[][] {{"Enabled", "true"}, {"ClientId", "movieapp"}, {"AuthUrl", "{host}/qantas/authorize"},
                {"TokenUrl", server.qantas.secureUrl() + "/token"}}) {
            server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_qantasPayment" + setting[0], "Value", setting[1]));
        }
        Application app = RuntimeEnvironment.getApplication();
        // the host's part: the phone has a browser, and trusts the scheme's certificate
        install("com.example.browser", "http", "https");
        javax.net.ssl.SSLSocketFactory trusted = javax.net.ssl.HttpsURLConnection.getDefaultSSLSocketFactory();
        javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(QantasRoutes.tls().getSocketFactory());
        try {
            toPayment();
            int booked = server.orders.bookings().size();
            click(until(() -> text("Pay with partner points")));
            // the mistake: the browser is closed before the sign-in
            ActivityController<?> signIn = signInStarted();
            assertEquals("com.example.browser", until(() -> shadowOf(app).getNextStartedActivity()).getPackage());
            signIn.pause().resume();
            returnResult(signIn);
            idleUntil(() -> false, 1_000);
            assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(booked, server.orders.bookings().size());
            signIn = signInStarted();
            String page = fetch(until(() -> shadowOf(app).getNextStartedActivity()).getDataString(), null);
            java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"([^\"]*)\">Kiri Walker").matcher(page);
            assertTrue(page, link.find());
            Intent redirect = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(fetch(link.group(1).replace("&amp;", "&"), "Location")));
            Robolectric.buildActivity(Class.forName(app.getPackageManager().resolveActivity(redirect, 0).activityInfo.name).asSubclass(Activity.class), redirect).setup();
            signIn.pause().newIntent(shadowOf(app).getNextStartedActivity()).resume();
            returnResult(signIn);
            android.widget.SeekBar slider = until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    ? find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.SeekBar.class, R.id.points_slider) : null);
            View sheet = slider.getRootView();
            until(() -> "NZ$0.00".equals(((TextView) sheet.findViewById(R.id.current_pay)).getText().toString()) ? slider : null);
            assertEquals("2,700", ((TextView) sheet.findViewById(R.id.et_current_points)).getText().toString());
            for (String[] amount : new String[][] {{"40", "NZ$5.00", "1,700"}, {"20", "NZ$2.50", "2,200"}}) {
                slide(slider, Integer.parseInt(amount[0]));
                assertEquals(amount[1], ((TextView) sheet.findViewById(R.id.current_pay)).getText().toString());
                assertEquals(amount[2], ((TextView) sheet.findViewById(R.id.et_current_points)).getText().toString());
            }
            click(sheet.findViewById(R.id.qantas_points_submit));
            click((View) until(() -> ShadowDialog.getLatestDialog().isShowing() ? null : view(R.id.card_number)).getParent());
            typeCard("Ana Reti");
            click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
            until(() -> "BookingInfoContentFragment".equals(shown()) ? text("The Lighthouse Keeper") : null);
            assertEquals(10000 - 2200, server.qantas.member("1234567890").get("points").getAsLong());
        } finally {
            javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        }
    }

    /** The phone turns while the partner points slider shows: the slider comes back over the turned screen and still hands on the amount chosen. */
    @Test
    public void thePointsSliderHandsOnItsChoiceAfterATurn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        Object[] chosen = {null};
        inject(NavigationController.class).showQantasSlider(new QantasPointsParams(100, 1350, 0.005, 1350)).subscribe(amount -> chosen[0] = amount);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog() : null);
        controller.recreate();
        screen = (Activity) controller.get();
        View sheet = until(() -> ShadowDialog.getLatestDialog().isShowing() ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : null);
        slide(find(sheet, android.widget.SeekBar.class, R.id.points_slider), 40);
        click(sheet.findViewById(R.id.qantas_points_submit));
        assertTrue((Integer) until(() -> chosen[0]) > 0);
    }

    private Intent signInRequest;

    /** Pay starts the points scheme's sign-in (AppAuth's activity, for a result): the activity, shown over the payment screen. */
    private ActivityController<?> signInStarted() throws Exception {
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // a start that the walk has opened already
        }
        click(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null));
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = until(() -> shadowOf(screen).getNextStartedActivityForResult());
        controller.pause();
        signInRequest = forResult.intent;
        return Robolectric.buildActivity(Class.forName(forResult.intent.getComponent().getClassName()).asSubclass(Activity.class), forResult.intent).setup();
    }

    /** The finished activity's result goes back to the payment screen, which comes to the front. */
    private void returnResult(ActivityController<?> done) {
        assertTrue(((Activity) done.get()).isFinishing());
        shadowOf(screen).receiveResult(signInRequest,
                shadowOf((Activity) done.get()).getResultCode(), shadowOf((Activity) done.get()).getResultIntent());
        controller.resume();
    }

    /** A finger drags the slider from its start to the percent of its track and lets go. */
    private void slide(android.widget.SeekBar slider, int percent) {
        ScreenWalk.reachable(slider);
        float y = slider.getHeight() / 2f;
        float to = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * percent / 100f;
        long at = android.os.SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at, android.view.MotionEvent.ACTION_DOWN, slider.getPaddingLeft(), y, 0));
        for (int step = 1; step <= 10; step++) {
            slider.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 20 * step, android.view.MotionEvent.ACTION_MOVE, slider.getPaddingLeft() + (to - slider.getPaddingLeft()) * step / 10, y, 0));
        }
        slider.dispatchTouchEvent(android.view.MotionEvent.obtain(at, at + 250, android.view.MotionEvent.ACTION_UP, to, y, 0));
        idleAtRealPace();
    }

    /** Installs an app on the phone whose activity takes the schemes' addresses. */
    private static void install(String name, String... schemes) throws Exception {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = name;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("0a")};
        org.robolectric.shadows.ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        android.content.ComponentName activity = new android.content.ComponentName(name, name + ".Main");
        packages.addActivityIfNotPresent(activity);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        for (String scheme : schemes) {
            filter.addDataScheme(scheme);
        }
        packages.addIntentFilterForActivity(activity, filter);
    }

    /**
     * The OCBC app: not installed, Pay says so and opens the store; installed, it takes Pay's launch data, pays the QR
     * and returns to the app's address, whose launch completes the order and brings the payment screen back to show the
     * booking, on a 360x740 dp phone; a second order, dearer, is paid the same way.
     */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void theOcbcAppPaysTheOrder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // local_ settings come with the build's own settings file (res/raw/local_settings.json), which the first launch stores so
        com.google.gson.JsonObject build = new com.google.gson.JsonObject();
        build.addProperty("local_ocbcPayAnyoneEnabled", true);
        inject(nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository.class).storeJsonSettings(build);
        // a finger drives the phone, so its windows are in touch mode (a button takes no focus)
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        // a child ticket and a recliner's premium ticket, each with its booking fee
        String[][] orders = {{"The Lighthouse Keeper", "6:15 PM", "NZ$12.00", "1350"}, {"Rocket Goat", "11:00 AM", "NZ$26.00", "2750"}};
        for (String[] order : orders) {
            toPayment(order[0], order[1], order[2]);
            int booked = server.orders.bookings().size();
            click(scrolledTo(until(() -> text("OCBC Pay Anyone"))));
            while (shadowOf(app).getNextStartedActivity() != null) {
                // a start that the walk has opened already
            }
            if (order == orders[0]) {
                click(scrolledTo(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null)));
                AlertDialog missing = until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null);
                assertNotNull(find(missing.getWindow().getDecorView(), TextView.class, -1, "App installation required"));
                assertEquals("https://play.google.com/store/apps/details?id=com.ocbc.pay", shadowOf(app).getNextStartedActivity().getDataString());
                click(missing.getButton(DialogInterface.BUTTON_POSITIVE));
                assertEquals(booked, server.orders.bookings().size());
                install("com.ocbc.pay", "ocbcpao");
            }
            click(scrolledTo(until(() -> view(R.id.pay_button).isEnabled() ? view(R.id.pay_button) : null)));
            Intent launch = until(() -> shadowOf(app).getNextStartedActivity());
            assertEquals("com.ocbc.pay", app.getPackageManager().resolveActivity(launch, 0).activityInfo.packageName);
            // the OCBC app, in front, pays the QR at its bank and returns, from its own task, to the address that the app handed it
            controller.pause().stop().saveInstanceState(new android.os.Bundle());
            fetch(launch.getData().getQueryParameter("QRString"), "Location");
            Intent back = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(launch.getData().getQueryParameter("urlscheme"))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            assertEquals("abcpayment://qrpaystatus", back.getDataString());
            // the app's task comes to the front with the launcher activity over the payment screen: it completes the payment, starts the running screen again and ends
            ActivityController<?> splash = Robolectric.buildActivity(Class.forName(app.getPackageManager().resolveActivity(back, 0).activityInfo.name).asSubclass(Activity.class), back).create();
            assertTrue(splash.get().isFinishing());
            splash.destroy();
            // each start, as the phone's task takes it: the screen in the task gets it when a reorder, or a clear that its launch mode or the flags let keep it, reaches it; any other clear ends that screen, and a new one is made
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
                boolean inTask = screen.getComponentName().equals(next.getComponent());
                boolean clearTop = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
                boolean kept = clearTop ? app.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode != android.content.pm.ActivityInfo.LAUNCH_MULTIPLE
                        || (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 : (next.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0;
                if (inTask && kept) {
                    controller.restart().newIntent(next).resume();
                } else {
                    if (inTask && clearTop) {
                        controller.destroy();
                    }
                    open(next);
                }
            }
            assertFalse("the app stays open", screen.isFinishing());
            until(() -> "BookingInfoContentFragment".equals(shown()) ? text(order[0]) : null);
            assertEquals(booked + 1, server.orders.bookings().size());
            assertEquals(Integer.parseInt(order[3]), server.orders.bookings().get(booked).totalInCents);
        }
    }

    private void toPayment() throws Exception {
        toPayment("The Lighthouse Keeper", "6:15 PM", "NZ$12.00");
    }

    /** From the launcher to the payment screen, with a ticket for the film's session tomorrow at the time, whose price is given. */
    private void toPayment(String film, String time, String price) throws Exception {
        toFood(film, time, price);
        click(view(R.id.footer_continue_button));
        checkout();
    }

    /** From the launcher to the food step, with a ticket for the film's session tomorrow at the time, whose price is given. */
    private void toFood(String film, String time, String price) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        open(new Intent(app, MainActivity.class).setAction(MainActivity.ACTION_SHOW_MOVIES));
        open(until(() -> shadowOf(app).getNextStartedActivity()));
        click(until(() -> text(film)));
        until(() -> "WizardFilmFirstFragment".equals(shown()) ? find(screen.getWindow().getDecorView(), CalendarView.class, 0) : null);
        // tomorrow, whose sessions have not begun whatever the hour
        click(((ViewGroup) find(screen.getWindow().getDecorView(), CalendarView.class, 0)).getChildAt(1));
        click(until(() -> find(screen.getWindow().getDecorView(), TextView.class, R.id.session_time, time)));
        until(() -> "WizardTicketListFragment".equals(shown()) ? view(R.id.tv_ticket_header_title) : null);
        click(until(() -> view(R.id.increment_button)));
        until(() -> text("Total: " + price));
        click(view(R.id.wizard_bottom_right_button));
        until(() -> "WizardSeatSelectionFragment".equals(shown()) ? view(R.id.seat_map_widget_view) : null);
        playSeatPage();
        click(until(() -> view(R.id.wizard_bottom_next_button) != null && view(R.id.wizard_bottom_next_button).isEnabled() ? view(R.id.wizard_bottom_next_button) : null));
        playSeatPage();
        until(() -> "ConcessionPagerFragment".equals(shown()) ? text("Small popcorn") : null);
    }

    /** From the order summary, over the food step, to the payment screen; the customer's details are given where asked. */
    private void checkout() throws Exception {
        summaryCheckout();
        // a signed-in member's details are known, so the payment screen comes at once
        if (until(() -> "CustomerDetailFragment".equals(shown()) || "PaymentOptionsFragment".equals(shown()) ? shown() : null).equals("PaymentOptionsFragment")) return;
        ((TextView) view(R.id.customer_first_name)).setText("Ana");
        ((TextView) view(R.id.customer_last_name)).setText("Reti");
        ((TextView) view(R.id.customer_email)).setText("ana@example.com");
        ((TextView) view(R.id.customer_phone)).setText("0211234567");
        click(until(() -> view(R.id.customer_save_button).isEnabled() ? view(R.id.customer_save_button) : null));
        until(() -> "PaymentOptionsFragment".equals(shown()) ? text("Ana Reti") : null);
    }

    /** The order summary, over the food step, goes on to the next step. */
    private void summaryCheckout() {
        click(until(() -> {
            for (Object dialog : ShadowDialog.getShownDialogs()) {
                View checkout = ((Dialog) dialog).findViewById(R.id.ordersummary_checkout_button);
                if (checkout != null && checkout.isShown()) return checkout;
            }
            return null;
        }));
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

    /** The view, once a finger has dragged the screen to it (ScreenWalk's drag, the app running at the real pace). */
    private static View scrolledTo(View v) {
        return ScreenWalk.scrolledTo(v, BackendTest::idleAtRealPace);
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
