package nz.co.garlerex.android.movie.abc.models;

/**
 * Where a stored booking came from, as kept in the bookingSource column.
 */
public enum BookingSource {
    Server(0),
    LocalDevice(1);

    private final int value;

    BookingSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
