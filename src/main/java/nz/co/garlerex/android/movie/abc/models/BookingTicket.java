package nz.co.garlerex.android.movie.abc.models;

import java.util.Objects;

/**
 * A line of tickets of one kind in a booked session.
 */
public class BookingTicket {

    public String ticketTypeCode;
    public String description;
    public int quantity;
    public int priceInCents;

    public BookingTicket() {
    }

    public String getTicketTypeCode() {
        return ticketTypeCode;
    }

    public String getDescription() {
        return description;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getPriceInCents() {
        return priceInCents;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BookingTicket)) {
            return false;
        }
        BookingTicket other = (BookingTicket) o;
        return quantity == other.quantity && priceInCents == other.priceInCents
                && Objects.equals(ticketTypeCode, other.ticketTypeCode) && Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ticketTypeCode, description, quantity, priceInCents);
    }
}
