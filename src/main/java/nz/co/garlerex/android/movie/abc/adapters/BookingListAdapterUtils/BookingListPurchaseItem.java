package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * A booking list row for one purchase: it carries the amount paid, the cinema and the transaction
 * number that the purchase rows are sorted and shown by.
 */
public abstract class BookingListPurchaseItem extends BookingListItem {
    public abstract int getAmountCents();
    public abstract Cinema getCinema();
    public abstract int getTransactionId();
}
