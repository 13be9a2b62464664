package nz.co.garlerex.android.movie.abc.dataprovider.data;

/**
 * Thrown when data is asked for before it has been loaded or stored.
 */
public class NoDataAvailableException extends Exception {

    public NoDataAvailableException() {
        super("No data available");
    }
}
