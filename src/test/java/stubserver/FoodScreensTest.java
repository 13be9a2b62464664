package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.UserSessionProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.ui.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/** The food step's jobs, walked from the launcher as a user does. */
public class FoodScreensTest extends ScreenWalk {

    /** The toolbar's search lists the matching items, says so when nothing matches, and stays open for a second item after the first is added; the analytics library logs the launch, the searches and the items. */
    @Test
    public void twoItemsFromOneSearch() {
        List<String> events = new CopyOnWriteArrayList<>();
        AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication()).registerOnMeasurementEventListener((origin, name, params, at) -> events.add(name));
        toFood("The Lighthouse Keeper", "6:15 PM");
        MenuItem search = ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("zzz", true);
        until(() -> text("No items match."));
        ((SearchView) search.getActionView()).setQuery("pop", true);
        Activity grid = screen();
        click(until(() -> text("Large popcorn")));
        assertNull(text("Soft drink"));
        click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        until(() -> screen() == grid ? text("1 × Large popcorn") : null);
        search = ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        assertEquals("pop", ((SearchView) search.getActionView()).getQuery().toString());
        click(text("Small popcorn"));
        click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        assertNotNull(until(() -> screen() == grid ? text("1 × Small popcorn") : null));
        assertEquals(1550, inject(OrderState.class).getSelectedConcessions().getTotalCostInCents());
        ((Toolbar) view(R.id.toolbar)).getMenu().findItem(R.id.action_search).collapseActionView();
        assertNotNull(until(() -> text("Drinks")));
        until(() -> Collections.frequency(events, "itemgrid_item_add") == 2 ? events : null);
        assertTrue(events.toString(), events.contains("app_open") && events.contains("itemgrid_search"));
    }

    /** On a phone the food items and the tip page stand their views apart: 15% adds 15% of the two items to the checkout; the custom amount opens its field, whose tip is left for 15% again, which the order gets. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void aTipOfFifteenPercent() {
        toFood("The Lighthouse Keeper", "6:15 PM");
        Activity grid = screen();
        click(until(() -> text("=Popcorn")));
        for (String item : new String[] {"Small popcorn", "Large popcorn"}) {
            View name = until(() -> screen() == grid ? text(item) : null);
            apart((View) name.getParent());
            click(name);
            click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        }
        click(until(() -> screen() == grid && view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
        click(until(() -> view(R.id.ordersummary_checkout_button) != null && view(R.id.ordersummary_checkout_button).isShown() ? view(R.id.ordersummary_checkout_button) : null));
        until(() -> "AddTipFragment".equals(shown()) ? text("Checkout NZ$44.05") : null);
        apart((View) view(R.id.tipOptionsGroup).getParent(), view(R.id.tipOptionsGroup));
        click(text("=15%"));
        until(() -> text("Checkout NZ$44.83"));
        click(view(R.id.customAmountButton));
        View field = until(() -> view(R.id.tipCustomAmountEditText));
        apart(view(R.id.custom_tip_til_section));
        field.requestFocus();
        type(R.id.tipCustomAmountEditText, "3");
        until(() -> text("Checkout NZ$45.50"));
        click(text("=15%"));
        click(until(() -> text("Checkout NZ$44.83")));
        until(() -> view(R.id.customer_first_name));
        assertEquals(233, server.orders.find(inject(UserSessionProvider.class).getOrderId()).tipInCents);
    }

    /** "Add food" on a booking at a cinema that delivers orders food to the booking's seats; the popup left without adding adds nothing. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void foodIsDeliveredToABookingsSeats() {
        toFood("The Lighthouse Keeper", "6:15 PM");
        payByCard();
        String booking = server.orders.bookings().get(server.orders.bookings().size() - 1).id;
        click(until(() -> view(R.id.bottom_menu_add_food)));
        Activity grid = until(() -> "ConcessionPagerFragment".equals(shown()) ? screen() : null);
        click(until(() -> text("=Popcorn")));
        click(until(() -> text("Large popcorn")));
        until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null);
        screen().onBackPressed();
        click(until(() -> screen() == grid ? text("Large popcorn") : null));
        click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        click(until(() -> screen() == grid ? text("Small popcorn") : null));
        click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        until(() -> screen() == grid ? grid : null);
        assertEquals(1550, inject(OrderState.class).getSelectedConcessions().getTotalCostInCents());
        click(until(() -> view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
        assertNotNull(until(() -> text("Delivered to your seat")));
        // the summary of food for a booking names the booking's film under its heading; its close control closes it, and Continue opens it again
        assertNotNull(text("=Food and drink order"));
        assertNotNull(until(() -> text("=The Lighthouse Keeper")));
        View close = find(root(), ImageButton.class, -1);
        assertEquals("Close", close.getContentDescription());
        click(close);
        click(until(() -> view(R.id.ordersummary_checkout_button) == null && view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
        checkoutByCard();
        Orders.Booking food = server.orders.bookings().get(server.orders.bookings().size() - 1);
        assertEquals(booking, food.order.linkedBookingId);
        assertEquals(2, food.order.concessions.size());
        assertNotNull(until(() -> find(screen().getWindow().getDecorView(), TextView.class, -1, "Delivery")));
        assertNotNull(find(screen().getWindow().getDecorView(), TextView.class, -1, "Row A, seat 2"));
    }

    /**
     * A member's two items, one of them bought with points at the points step (a second unit is over the reward's limit): back at the food, whose
     * toolbar reads the film again, the summary gives that item's points beside its price. Home and the app again while the food page loads its
     * tabs anew (back from an item) leave the picked tab as it is.
     */
    @Test
    public void theSummaryShowsTheFoodBoughtWithPoints() {
        launch();
        fromDrawer(R.id.menu_drawer_item_login);
        until(() -> screen() instanceof LoyaltyLoginActivity ? view(R.id.login_username) : null);
        signInAfterAWrongPassword("jamie", "secret123");
        until(() -> screen() instanceof MainActivity ? text("=Sign out") : null);
        toFood("The Lighthouse Keeper", "6:15 PM");
        Activity grid = screen();
        assertEquals("The Lighthouse Keeper", toolbarTitle());
        click(until(() -> text("=Popcorn")));
        for (String item : new String[] {"Small popcorn", "Small popcorn", "Large popcorn"}) {
            click(until(() -> screen() == grid ? text("=" + item) : null));
            click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        }
        // the page has just started loading its tabs again, so it starts anew with a part of them, or none
        awayAndBack();
        TabLayout tabs = (TabLayout) view(R.id.concession_tabs);
        assertEquals("Popcorn", tabs.getSelectedTabPosition() < 0 ? null : String.valueOf(tabs.getTabAt(tabs.getSelectedTabPosition()).getText()));
        click(until(() -> screen() == grid && view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null));
        until(() -> "2 x Small popcorn\nNZ$13.00\n".equals(texts(row("2 x Small popcorn"))) ? grid : null);
        click(until(() -> view(R.id.ordersummary_checkout_button).isShown() ? view(R.id.ordersummary_checkout_button) : null));
        ViewGroup units = (ViewGroup) until(() -> "PayWithPointsFragment".equals(shown()) ? view(R.id.pay_with_points_items) : null);
        assertEquals("Pay with points", toolbarTitle());
        click(until(() -> find(units.getChildAt(0), TextView.class, R.id.pay_with_points_item_name, "Small popcorn")));
        click(find(units.getChildAt(1), TextView.class, R.id.pay_with_points_item_name, "Small popcorn"));
        until(() -> "You have reached the most items you can buy with points.".equals(toast()) ? toast() : null);
        click(view(R.id.wizard_bottom_next_button));
        // back from the tip page and the points step to the food, whose Continue opens the summary again
        until(() -> "AddTipFragment".equals(shown()) ? screen() : null).onBackPressed();
        until(() -> "PayWithPointsFragment".equals(shown()) ? screen() : null).onBackPressed();
        View next = until(() -> "ConcessionPagerFragment".equals(shown()) && view(R.id.footer_continue_button).isEnabled() ? view(R.id.footer_continue_button) : null);
        assertEquals("The Lighthouse Keeper", toolbarTitle());
        click(next);
        until(() -> "2 x Small popcorn\nNZ$6.50\n+ 500.00 points\n".equals(texts(row("2 x Small popcorn"))) ? grid : null);
        assertEquals("1 x Large popcorn\nNZ$9.00\n", texts(row("1 x Large popcorn")));
    }

    private String toolbarTitle() {
        return ((TextView) view(R.id.toolbar_text)).getText().toString();
    }

    /** The order summary's row of the food item. */
    private View row(String name) {
        View text = view(R.id.ordersummary_checkout_button) != null ? text("=" + name) : null;
        return text == null ? null : (View) text.getParent().getParent();
    }

    /** At a cinema that can't deliver, "Add food" on a booking says so and offers to pick the food up instead. */
    @Test
    public void foodForABookingThatCantBeDeliveredIsPickedUp() {
        Js.objects(server.catalogue.cinema("0001"), "cinemaOperators").get(0).addProperty("hasDeliveryConcessions", false);
        toFood("The Lighthouse Keeper", "6:15 PM");
        payByCard();
        click(until(() -> view(R.id.bottom_menu_add_food)));
        click(until(() -> text("Pick up instead")));
        until(() -> "ConcessionPagerFragment".equals(shown()) ? text("Popcorn") : null);
        assertEquals(2, inject(OrderState.class).getConcessionDeliveryMode());
    }

    /** After a purchase from a film's page, Back to the film list and Drawer > Food list the cinemas below the toolbar: food ordered at Hill Road is paid for on the screen. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void foodOrderAfterAPurchase() {
        toFood("The Lighthouse Keeper", "6:15 PM");
        payByCard();
        screen().onBackPressed();
        openDrawer(until(() -> "FilmContentFragment".equals(shown()) ? screen() : null));
        click(until(() -> view(R.id.menu_drawer_item_food)));
        // a wrong cinema first: its "Deliver to my seat" names the booking there, the film, cinema, date and time; Back from its options goes back to the list
        click(until(() -> text("Harbour Street")));
        String day = server.orders.session(server.orders.bookings().get(server.orders.bookings().size() - 1).order).start.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US));
        View booking = until(() -> text("=The Lighthouse Keeper") != null ? view(R.id.delivery_mode_existing_booking) : null);
        assertEquals("Deliver to my seat\nChoose one of your bookings for today.\nThe Lighthouse Keeper\nHarbour Street\n" + day + " at 6:15 PM\n", texts(booking).replace('\u202f', ' '));
        until(() -> text("Pick up"));
        screen().onBackPressed();
        click(until(() -> "CinemaContentFragment".equals(shown()) ? text("Hill Road") : null));
        click(until(() -> text("Pick up")));
        click(until(() -> view(R.id.wizard_bottom_next_button) != null && view(R.id.wizard_bottom_next_button).isEnabled() ? view(R.id.wizard_bottom_next_button) : null));
        Activity grid = until(() -> "ConcessionPagerFragment".equals(shown()) ? screen() : null);
        click(until(() -> text("=Popcorn")));
        click(until(() -> text("Large popcorn")));
        click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        click(until(() -> screen() == grid ? text("Small popcorn") : null));
        click(until(() -> screen() != grid ? view(R.id.concession_popup_commit) : null));
        until(() -> screen() == grid ? grid : null);
        payByCard();
        Orders.Order food = server.orders.bookings().get(server.orders.bookings().size() - 1).order;
        assertEquals("0002", food.cinemaId);
        assertEquals(2, food.concessions.size());
    }
}
