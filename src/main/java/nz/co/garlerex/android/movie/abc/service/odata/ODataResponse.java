package nz.co.garlerex.android.movie.abc.service.odata;

/**
 * An OData feed: the entities of the set under "value".
 */
public class ODataResponse<T> {
    public T[] value;
}
