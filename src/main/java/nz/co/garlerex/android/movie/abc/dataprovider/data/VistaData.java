package nz.co.garlerex.android.movie.abc.dataprovider.data;

/**
 * Holds one kind of data loaded from the server until it is replaced.
 */
public interface VistaData<T> {

    boolean hasData();

    /**
     * @throws NoDataAvailableException when nothing has been set yet
     */
    T getData() throws NoDataAvailableException;

    void setData(T data);
}
