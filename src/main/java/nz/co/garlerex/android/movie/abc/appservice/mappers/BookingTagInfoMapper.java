/*
 * Folds a list of booking tag entities into one BookingTagInfo in a single pass. Cinema, film and
 * session ids are copied once, and seats are appended from every ticket of every entity in list
 * order. mapSeat is public and static, so it can be called without an instance.
 */
package nz.co.garlerex.android.movie.abc.appservice.mappers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.BookingTagInfoEntity;

/**
 * Merges what the server knows of a shared booking tag into one answer: the session of the first
 * booking, and the seats of every booking's tickets.
 */
public class BookingTagInfoMapper {

    @Inject
    public BookingTagInfoMapper() {
    }

    public BookingTagInfo map(List<? extends BookingTagInfoEntity> entities) {
        String cinemaId = null;
        String filmId = null;
        String sessionId = null;
        List<Seat> seats = new ArrayList<>();
        if (entities != null) {
            for (BookingTagInfoEntity entity : entities) {
                if (entity == null) {
                    continue;
                }
                // The check is on sessionId alone, so an entity with a null session id does not
                // fix the ids. For example, with [A (session null), B (session "5")], the cinema,
                // film and session all come from B.
                if (sessionId == null) {
                    cinemaId = entity.getCinemaId();
                    filmId = entity.getFilmId();
                    sessionId = entity.getSessionId();
                }
                // An entity without tickets can still supply the session ids, because those were
                // read above before this check.
                if (entity.getTickets() == null) {
                    continue;
                }
                for (BookingEntity.Ticket ticket : entity.getTickets()) {
                    if (ticket == null || ticket.getSeats() == null) {
                        continue;
                    }
                    for (BookingEntity.Seat seat : ticket.getSeats()) {
                        // Each seat records the sequence number of the ticket it came from.
                        seats.add(mapSeat(seat, ticket.getSequenceNumber()));
                    }
                }
            }
        }
        // A null or empty list, or one holding only nulls, gives all-null ids and an empty seat
        // array.
        return new BookingTagInfo(cinemaId, filmId, sessionId, seats.toArray(new Seat[0]));
    }

    public static Seat mapSeat(BookingEntity.Seat entity, Integer ticketSequenceNumber) {
        String row = entity.getRowDisplay() == null ? "" : entity.getRowDisplay();
        String column = entity.getColumnDisplay() == null ? "" : entity.getColumnDisplay();
        // The seat name is row followed by column: row "F" and column "12" give "F12". A missing
        // part counts as "", so row "F" with no column gives "F".
        Seat seat = new Seat(row + column, entity.getAreaName(), row, column, false);
        seat.setAreaCategoryCode(entity.getAreaCategoryCode());
        seat.setAreaNumber(entity.getAreaNumber());
        seat.setRowIndex(entity.getRowIndex());
        seat.setColumnIndex(entity.getColumnIndex());
        seat.setTicketSequenceNumber(ticketSequenceNumber);
        return seat;
    }
}
