package nz.co.garlerex.android.movie.abc.feature.payments;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.appservice.SeatMapRepository;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.appservice.TicketingService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.payments.models.CreditCardPartialPayment;
import nz.co.garlerex.android.movie.abc.feature.splash.SplashActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.BackendTest;
import unnamed.SeatInfo;
import unnamed.SeatMapArea;
import unnamed.SeatMapRow;
import unnamed.SeatMapSeat;
import unnamed.SeatStatus;

/** Base of the tests that need an order or a booking, made through the app's own services. */
public abstract class PurchaseBase extends BackendTest {

    /** An order of adult tickets at the next session of cinema 0001 that starts in an hour or more, seated on the seat map. */
    protected static OrderState openOrder(int adults) {
        return openOrder(adults, DateTime.now().plusHours(1));
    }

    /** An order of adult tickets at the first session of cinema 0001 that starts after the given time. */
    protected static OrderState openOrder(int adults, DateTime after) {
        launch();
        loadSettings();
        List<Session> sessions = await(inject(SessionService.class).getSessionsForCinema("0001", false, false));
        Session session = null;
        for (Session s : sessions) {
            if (s.getShowtime().isAfter(after) && (session == null || s.compareTo(session) < 0)) {
                session = s;
            }
        }
        OrderState order = inject(OrderState.class).createNewOrder(false);
        order.setSelectedSession(session);
        List<TicketType> types = await(inject(TicketTypeRepository.class)
                .getAvailableTicketsSingle(order.getTicketingSessionId(), order.getCinemaId(), true, 10, false));
        for (int i = 0; i < adults; i++) {
            order.addTicket(new Ticket(order.getOrderId(), types.get(0)));
        }
        await(inject(TicketingService.class).addTickets());
        pickSeats(order, adults);
        return order;
    }

    /**
     * Starts the app from the launcher, as a user does before ordering, unless a screen is open already, and waits
     * until its launch, which signs the device in under a new user session, leads on to the next screen.
     */
    protected static void launch() {
        VistaApplication app = (VistaApplication) RuntimeEnvironment.getApplication();
        if (app.getCurrentActivity() == null) {
            Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            for (long end = System.currentTimeMillis() + 20_000; shadowOf(app).getNextStartedActivity() == null; Thread.yield()) {
                assertTrue("the launch leads on", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            }
        }
    }

    /** Picks the first free seats of the tickets' area on the seat map, as the seat step does when the server seats none. */
    protected static void pickSeats(OrderState order, int count) {
        SeatMapRepository seatMap = inject(SeatMapRepository.class);
        Theatre theatre = await(seatMap.getOrderSessionSeatData());
        String category = order.getSelectedTickets().get(0).getType().getAreaCategoryCode();
        List<SeatInfo> picked = new ArrayList<>();
        for (SeatMapArea area : theatre.Areas) {
            for (SeatMapRow row : area.Rows) {
                for (SeatMapSeat seat : row.Seats) {
                    if (picked.size() < count && seat.Status == SeatStatus.Empty && area.AreaCategoryCode.equals(category)) {
                        SeatInfo info = new SeatInfo(row.PhysicalName, seat.Id, area.AreaCategoryCode, false);
                        info.AreaNumber = seat.Position.AreaNumber;
                        info.RowIndex = seat.Position.RowIndex;
                        info.ColumnIndex = seat.Position.ColumnIndex;
                        picked.add(info);
                    }
                }
            }
        }
        order.getSelectedSeats().setSelectedSeats(picked);
        await(seatMap.setSeatsForOrder());
    }

    /** Pays the whole order with a card, as the card option hands it to the payment service. */
    protected static Booking payByCard(String cardNumber) {
        return payByCard(cardNumber, false);
    }

    protected static Booking payByCard(String cardNumber, boolean saveToWallet) {
        OrderState order = inject(OrderState.class);
        CreditCardPartialPayment card = new CreditCardPartialPayment((int) order.getOrderTotalInCentsIncludingAllFees());
        card.CardNumber = cardNumber;
        card.CardExpiryMonth = "12";
        card.CardExpiryYear = String.valueOf(DateTime.now().getYear() + 2);
        card.CardCVC = "123";
        card.SaveCardToWallet = saveToWallet;
        return await(inject(IPaymentService.class).processPayment(Collections.singletonList(card.toApiModel())));
    }

    protected static Booking buyTickets(int adults) {
        openOrder(adults);
        return payByCard("4111111111111111");
    }
}
