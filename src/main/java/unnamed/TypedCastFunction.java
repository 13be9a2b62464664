/*
 * Stateless one-argument function, shared through INSTANCE.
 */
package unnamed;

public final class TypedCastFunction extends Lambda implements
        Function1 {

    public static final TypedCastFunction INSTANCE = new TypedCastFunction();

    @Override
    public Object invoke(Object item) {
        return this.invoke((KeyedItem) item);
    }

    public final DispatcherElement invoke(KeyedItem keyeditem) {
        Object object;

        // Returns the item itself when it is a DispatcherElement and null otherwise. A null item
        // also fails instanceof and yields null, so the cast below cannot throw.
        if (keyeditem instanceof DispatcherElement) {
            object = keyeditem;
        } else {
            object = null;
        }

        return (DispatcherElement) object;
    }

    public TypedCastFunction() {
        super(1);
    }
}
