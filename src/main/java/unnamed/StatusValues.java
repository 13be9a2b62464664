/*
 * Holds the NONE and PENDING SymbolToken markers; of wraps a value in a ListenerWrapper, putting
 * NullToken.VALUE in place of null.
 */
package unnamed;

public abstract class StatusValues {
    public static final SymbolToken NONE = new SymbolToken("NONE");
    public static final SymbolToken PENDING = new SymbolToken("PENDING");

    public static final ListenerWrapper of(Object object) {
        Object object2 = object == null ? NullToken.VALUE : object;
        return new ListenerWrapper(object2);
    }
}
