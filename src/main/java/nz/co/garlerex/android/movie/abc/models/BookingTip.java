package nz.co.garlerex.android.movie.abc.models;

/**
 * The tip added to a booking's food and drink.
 */
public class BookingTip {

    public int amountInCents;

    public int getAmountInCents() {
        return amountInCents;
    }
}
