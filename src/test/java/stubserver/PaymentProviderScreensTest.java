package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.braintreepayments.api.Authorization;
import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.DropInRequest;
import com.braintreepayments.api.DropInResult;
import com.braintreepayments.api.PaymentMethodNonce;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.TokenizationKey;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.payments.webpayment.WebPaymentActivity;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;

/** The payment screen's outside payment providers, each turned on at the server for its walk: Braintree's Drop-in and Masterpass. */
public class PaymentProviderScreensTest extends ScreenWalk {
    private Intent dropIn;

    /**
     * Pay opens the Drop-in with the server's tokenization key and the order's amount; cancelled, it leaves the
     * order unpaid and the screen as it was; its nonce, which the walk hands back as the Drop-in does, pays two orders.
     */
    @Test
    public void braintreeDropInPays() throws Exception {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_braintreeEnabled", "Value", "true"));
        String[][] orders = {{"The Lighthouse Keeper", "6:15 PM", "fake-valid-nonce"}, {"Night Freight", "9:30 PM", "fake-valid-visa-nonce"}};
        for (String[] order : orders) {
            toFood(order[0], order[1]);
            click(until(() -> view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
            checkout();
            click(until(() -> "PaymentOptionsFragment".equals(shown()) ? find(root(), TextView.class, R.id.payment_option_title, "=Payment") : null));
            Orders.Order unpaid = server.orders.find(inject(UserSessionProvider.class).getOrderId());
            if (order == orders[0]) {
                // the order's timer aside
                String before = texts(root()).replaceAll("\\d+:\\d\\d\n", "");
                Dialog sheet = ShadowDialog.getLatestDialog();
                click(scrolledTo(view(R.id.pay_button)));
                shadowOf(screen()).receiveResult(openDropIn(unpaid), Activity.RESULT_CANCELED, null);
                // a failed payment's alert comes 200 ms after the error
                idleUntil(() -> false, 1_000);
                assertSame("no alert", sheet, ShadowDialog.getLatestDialog());
                assertEquals(before, texts(root()).replaceAll("\\d+:\\d\\d\n", ""));
                assertNull(unpaid.booking);
            }
            click(scrolledTo(view(R.id.pay_button)));
            Intent opened = openDropIn(unpaid);
            Parcel result = Parcel.obtain();
            result.writeInt(-1);
            result.writeParcelable(new PaymentMethodNonce(order[2], false), 0);
            result.writeString("ending in 11");
            result.writeString(null);
            result.setDataPosition(0);
            shadowOf(screen()).receiveResult(opened, Activity.RESULT_OK, new Intent().putExtra(DropInResult.EXTRA_DROP_IN_RESULT, DropInResult.CREATOR.createFromParcel(result)));
            until(() -> "BookingInfoContentFragment".equals(shown()) ? text(order[0]) : null);
            assertEquals(order[2], Js.str(unpaid.booking.payments.get(0).getAsJsonObject(), "nonce"));
        }
    }

    /**
     * The Drop-in that Pay opens, kept though it started within the tap: one that the manifest declares, with an
     * authorization that Braintree's library takes, for the amount still owed.
     */
    private Intent openDropIn(Orders.Order order) {
        Intent opened = until(() -> dropIn);
        dropIn = null;
        assertEquals(DropInActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertTrue(Authorization.fromString(opened.getStringExtra("com.braintreepayments.api.EXTRA_AUTHORIZATION")) instanceof TokenizationKey);
        DropInRequest request = opened.getBundleExtra("com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST_BUNDLE").getParcelable("com.braintreepayments.api.EXTRA_CHECKOUT_REQUEST");
        assertEquals(server.orders.totals(order).remaining, Math.round(100 * Double.parseDouble(((PayPalCheckoutRequest) request.getPayPalRequest()).getAmount())));
        return opened;
    }

    /** The Drop-in's screens need Braintree's service, which is not rebuilt: the walk plays them, the host of its start. */
    @Override
    protected void start(Intent intent) {
        if (DropInActivity.class.getName().equals(intent.getComponent().getClassName())) {
            dropIn = intent;
        } else {
            super.start(intent);
        }
    }

    /**
     * Masterpass pays through the server's payment page in the app's web view, whose return address the app takes;
     * leaving the page with Back says the payment failed and leaves the order unpaid; two orders are paid.
     */
    @Test
    public void masterpassPays() throws Exception {
        server.catalogue.data.getAsJsonArray("settings").add(Js.object("ID", "Mobile_masterpassEnabled", "Value", "true"));
        String[][] orders = {{"The Lighthouse Keeper", "6:15 PM"}, {"Night Freight", "9:30 PM"}};
        for (String[] order : orders) {
            toFood(order[0], order[1]);
            click(until(() -> view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
            checkout();
            click(until(() -> "PaymentOptionsFragment".equals(shown()) ? find(root(), TextView.class, R.id.payment_option_title, "=Masterpass") : null));
            Orders.Order unpaid = server.orders.find(inject(UserSessionProvider.class).getOrderId());
            if (order == orders[0]) {
                click(scrolledTo(view(R.id.pay_button)));
                until(() -> screen() instanceof WebPaymentActivity ? screen() : null).onBackPressed();
                click(until(() -> text("Payment failed") != null && text("OK").getWidth() > 0 ? text("OK") : null));
                assertNull(unpaid.booking);
            }
            click(until(() -> "PaymentOptionsFragment".equals(shown()) ? scrolledTo(view(R.id.pay_button)) : null));
            // the page, which the web view loads, pays and sends the web view on to the return address
            WebView web = until(() -> screen() instanceof WebPaymentActivity ? find(root(), WebView.class, R.id.web_view) : null);
            HttpURLConnection page = (HttpURLConnection) new URL(until(() -> shadowOf(web).getLastLoadedUrl())).openConnection();
            page.setInstanceFollowRedirects(false);
            Uri back = Uri.parse(page.getHeaderField("Location"));
            assertEquals("exampleapp", back.getScheme());
            WebResourceRequest redirect = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class},
                    (proxy, method, args) -> method.getName().equals("getUrl") ? back : method.getName().startsWith("is") ? Boolean.TRUE : null);
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, redirect));
            until(() -> "BookingInfoContentFragment".equals(shown()) ? text(order[0]) : null);
            assertEquals(unpaid.booking.bookingNumber, back.getQueryParameter("bookingNumber"));
        }
    }
}
