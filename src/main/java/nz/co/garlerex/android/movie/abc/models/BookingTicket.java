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
    /**
     * The tax on one ticket when priceInCents is shown without it.
     */
    public int taxInCents;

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

    /**
     * What the line costs: the price of one ticket times the quantity.
     */
    public int calculateFinalPriceInCents() {
        return priceInCents * quantity;
    }

    /**
     * What the line costs with the tax included.
     */
    public int calculateFinalPriceInclusiveInCents() {
        return (priceInCents + taxInCents) * quantity;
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
        return quantity == other.quantity && priceInCents == other.priceInCents && taxInCents == other.taxInCents
                && Objects.equals(ticketTypeCode, other.ticketTypeCode) && Objects.equals(description, other.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ticketTypeCode, description, quantity, priceInCents, taxInCents);
    }
}
