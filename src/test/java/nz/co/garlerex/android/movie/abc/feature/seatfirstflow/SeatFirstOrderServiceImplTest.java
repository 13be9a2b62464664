/*
 * Tests the seat-first ordering flow, in which seats are picked from the seat map before any
 * tickets are chosen. The public seatFirstOrder helper builds a complete order step by step. It
 * loads settings and a token, picks a session, and creates an order marked seat-first. It then
 * takes free seats from the map and sends them to the service before it adds the same number of
 * tickets. The test checks that the ticket count, the seats and the total agree, and that the
 * service refuses more tickets than seats while the order's tickets stay as they were.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;

import org.joda.time.DateTime;
import org.junit.Test;

import stubserver.BackendTest;
import unnamed.SeatInfo;
import unnamed.SeatMapArea;
import unnamed.SeatMapRow;
import unnamed.SeatMapSeat;
import unnamed.SeatStatus;

public class SeatFirstOrderServiceImplTest extends BackendTest {

    /** Seats are chosen on the map first and held on a new order; the tickets chosen next are seated in them, and more tickets than seats are refused. */
    @Test
    public void seatsFirstThenTickets() {
        // Cinema "0003" with two seats, so two tickets follow.
        OrderState order = seatFirstOrder("0003", 2);
        assertEquals(2, order.getSelectedTickets().size());
        order.calculateOrderTotal();
        // Both tickets share the first ticket type, so the total is twice one price; a 1500-cent
        // ticket gives 3000.
        assertEquals(2 * order.getSelectedTickets().get(0).getPriceInCents(), order.getOrderTotalInCents());
        assertEquals(2, order.getSelectedSeats().getSelectedSeats().size());

        // A copy of the order's tickets plus a third of the same type. Because the list is a copy,
        // the order itself keeps two tickets, as checked on the last line.
        List<Ticket> three = new ArrayList<>(order.getSelectedTickets());
        three.add(new Ticket(order.getOrderId(), three.get(0).getType()));
        // toSingleDefault turns the call's completion into a Single so that failure can capture
        // the error; an IllegalStateException is expected because two seats cannot hold three
        // tickets.
        Throwable unseated = failure(inject(SeatFirstOrderService.class).setTickets(three).toSingleDefault(true));
        assertTrue(String.valueOf(unseated), unseated instanceof IllegalStateException);
        assertEquals(2, order.getSelectedTickets().size());
    }

    /** A seat-first order at the cinema's next session an hour or more away: the first free seats, then as many adult tickets. */
    public static OrderState seatFirstOrder(String cinemaId, int count) {
        // Settings and a user token must be in place before sessions can be listed or an order
        // made.
        loadSettings();
        await(inject(UserSessionManager.class).refreshToken());
        Session session = null;
        List<Session> sessions = await(inject(SessionService.class).getSessionsForCinema(cinemaId, false, false));
        // Keeps the least session by Session's own compareTo among those starting more than an
        // hour from now. With sessions at +30 min, +2 h and +3 h, the +2 h one is chosen. If no
        // session qualifies, session stays null.
        for (Session s : sessions) {
            if (s.getShowtime().isAfter(DateTime.now().plusHours(1)) && (session == null || s.compareTo(session) < 0)) {
                session = s;
            }
        }
        // The false argument is passed straight to createNewOrder. The session and the seat-first
        // flag are set on the order before the service is used, since the service works on this
        // order.
        OrderState order = inject(OrderState.class).createNewOrder(false);
        order.setSelectedSession(session);
        order.setSeatFirstOrdering(true);
        SeatFirstOrderService service = inject(SeatFirstOrderService.class);

        // Only the Theatre half of the returned pair is used. Seats are drawn only from its first
        // area.
        Pair<Theatre, Integer> map = await(service.getSeatMap());
        List<Seat> seats = new ArrayList<>();
        List<SeatInfo> infos = new ArrayList<>();
        SeatMapArea area = map.getFirst().Areas.get(0);
        for (SeatMapRow row : area.Rows) {
            for (SeatMapSeat mapSeat : row.Seats) {
                // Takes seats in row-then-seat order while fewer than count are held, skipping
                // taken seats and any style other than "NORMAL".
                if (seats.size() < count && mapSeat.Status == SeatStatus.Empty && "NORMAL".equals(mapSeat.SeatStyle)) {
                    // The seat's name joins the row's physical name and the seat id, so row "C"
                    // with seat "5" gives "C5". Position fields are copied from the map so the
                    // server can place it.
                    Seat seat = new Seat(row.PhysicalName + mapSeat.Id, area.Description, row.PhysicalName, mapSeat.Id, false);
                    seat.setAreaNumber(mapSeat.Position.AreaNumber);
                    seat.setAreaCategoryCode(area.AreaCategoryCode);
                    seat.setRowIndex(mapSeat.Position.RowIndex);
                    seat.setColumnIndex(mapSeat.Position.ColumnIndex);
                    seats.add(seat);
                    // A SeatInfo with the same row, id, area and position is built for the order's
                    // own selected-seat record.
                    SeatInfo info = new SeatInfo(row.PhysicalName, mapSeat.Id, area.AreaCategoryCode, false);
                    info.AreaNumber = seat.getAreaNumber();
                    info.RowIndex = seat.getRowIndex();
                    info.ColumnIndex = seat.getColumnIndex();
                    infos.add(info);
                }
            }
        }
        // The seats are recorded on the order and are also sent to the service, and both must
        // match.
        order.getSelectedSeats().setSelectedSeats(infos);
        await(service.setSeats(seats));

        // The first ticket type returned for the order's session and cinema is used for every
        // ticket.
        List<TicketType> types = await(inject(TicketTypeRepository.class)
                .getAvailableTicketsSingle(order.getTicketingSessionId(), order.getCinemaId(), true, 10, false));
        List<Ticket> tickets = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            tickets.add(new Ticket(order.getOrderId(), types.get(0)));
        }
        // Tickets are added to the order first. The service is then given the order's list, so
        // order and server hold the same tickets.
        order.addTickets(tickets);
        await(service.setTickets(order.getSelectedTickets()));
        return order;
    }
}
