package nz.co.garlerex.android.movie.abc.models;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * One screening of a film at a cinema. id identifies the session across all cinemas; sessionId is
 * the cinema's own id for it, used when ordering tickets. A booked session also carries its
 * tickets and seats.
 */
public class Session implements Comparable<Session> {

    public String id;
    public String sessionId;
    public String cinemaId;
    public String filmId;
    public String cinemaOperatorCode;
    public DateTime showtime;
    public DateTime endTime;
    public String screenName;
    public String[] attributeShortNames = new String[0];
    public SoldOutStatus soldOutStatus = SoldOutStatus.No;
    public boolean deliverable;
    public DateTime deliveryEndTime;
    public InSeatDeliveryFee inSeatDeliveryFee;
    public boolean concessionOnly;
    public boolean allocatedSeating;
    public double ticketLoyaltyPoints;
    public Film film;
    public Cinema cinema;
    public List<BookingTicket> tickets = new ArrayList<>();
    public List<Seat> seats = new ArrayList<>();

    public Session() {
    }

    public String getId() {
        return id;
    }

    public String getID() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getFilmId() {
        return filmId;
    }

    /**
     * The code of the cinema operator that serves food and drink at this session, if any.
     */
    public String getCinemaOperatorCode() {
        return cinemaOperatorCode;
    }

    public DateTime getShowtime() {
        return showtime;
    }

    public DateTime getEndTime() {
        return endTime;
    }

    public String getScreenName() {
        return screenName;
    }

    public String[] getAttributeShortNames() {
        return attributeShortNames;
    }

    public SoldOutStatus getSoldOutStatus() {
        return soldOutStatus;
    }

    /**
     * Whether food and drink can be brought to the seats of this session.
     */
    public boolean isDeliverable() {
        return deliverable;
    }

    /**
     * False only when the session's cinema knows its food and drink operator and that operator
     * has nothing to deliver.
     */
    public boolean hasDeliverableOperator() {
        if (cinema == null || cinemaOperatorCode == null) {
            return true;
        }
        CinemaOperator operator = cinema.getCinemaOperatorById(cinemaOperatorCode);
        return operator == null || operator.getHasDeliveryConcessions();
    }

    public DateTime getDeliveryEndTime() {
        return deliveryEndTime;
    }

    public InSeatDeliveryFee getInSeatDeliveryFee() {
        return inSeatDeliveryFee;
    }

    /**
     * True for the session of a booking that holds only food and drink.
     */
    public boolean isConcessionOnly() {
        return concessionOnly;
    }

    /**
     * True when tickets for the session come with seats picked on a seat map.
     */
    public boolean isAllocatedSeating() {
        return allocatedSeating;
    }

    public double getTicketLoyaltyPoints() {
        return ticketLoyaltyPoints;
    }

    public Film getFilm() {
        return film;
    }

    public Cinema getCinema() {
        return cinema;
    }

    public List<BookingTicket> getTickets() {
        return tickets;
    }

    public List<Seat> getSeats() {
        return seats;
    }

    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Session)) {
            return false;
        }
        Session other = (Session) o;
        return deliverable == other.deliverable
                && concessionOnly == other.concessionOnly
                && Double.compare(ticketLoyaltyPoints, other.ticketLoyaltyPoints) == 0
                && Objects.equals(id, other.id)
                && Objects.equals(sessionId, other.sessionId)
                && Objects.equals(cinemaId, other.cinemaId)
                && Objects.equals(filmId, other.filmId)
                && Objects.equals(showtime, other.showtime)
                && Objects.equals(endTime, other.endTime)
                && Objects.equals(screenName, other.screenName)
                && Arrays.equals(attributeShortNames, other.attributeShortNames)
                && soldOutStatus == other.soldOutStatus
                && Objects.equals(tickets, other.tickets)
                && Objects.equals(seats, other.seats);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, sessionId, cinemaId, filmId, showtime, endTime, screenName, soldOutStatus);
    }

    /**
     * Earlier showtimes first; sessions without a showtime go last, and equal times fall back to
     * the id.
     */
    @Override
    public int compareTo(Session other) {
        if (showtime == null || other.showtime == null) {
            if (showtime != other.showtime) {
                return showtime == null ? 1 : -1;
            }
        } else {
            int byShowtime = showtime.compareTo(other.showtime);
            if (byShowtime != 0) {
                return byShowtime;
            }
        }
        String thisId = id != null ? id : "";
        String otherId = other.id != null ? other.id : "";
        return thisId.compareTo(otherId);
    }
}
