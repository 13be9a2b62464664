/*
 * An immutable row that OrderSummaryAdapter's TicketViewHolder reads for the title, price and
 * secondary price texts and the secondary price's visibility.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

/**
 * A ticket line such as "2x Adult" with its price, and the points price under it when there is
 * one.
 */
public final class OrderSummaryRowModelTicket extends OrderSummaryRowModel {
    private final String ticketTitle;
    private final String ticketPrice;
    private final String secondaryPrice;
    /**
     * A View visibility constant applied as it is to the secondary price view; View.GONE hides it
     * even when secondaryPrice holds text.
     */
    private final int secondaryPriceVisibility;
    private final boolean hasDeal;

    public OrderSummaryRowModelTicket(String ticketTitle, String ticketPrice, String secondaryPrice,
                                      int secondaryPriceVisibility, boolean hasDeal) {
        this.ticketTitle = ticketTitle;
        this.ticketPrice = ticketPrice;
        this.secondaryPrice = secondaryPrice;
        this.secondaryPriceVisibility = secondaryPriceVisibility;
        this.hasDeal = hasDeal;
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public String getSecondaryPrice() {
        return secondaryPrice;
    }

    public int getSecondaryPriceVisibility() {
        return secondaryPriceVisibility;
    }

    public boolean getHasDeal() {
        return hasDeal;
    }
}
