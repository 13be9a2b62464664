/*
 * Casts each input to byte[] and returns it unchanged; a non-null value of another type throws
 * ClassCastException.
 */
package unnamed;

public final class ByteArrayMapper implements ValueMapper {

    @Override
    public final Object apply(Object t) {
        return (byte[]) t;
    }
}
