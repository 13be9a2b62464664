/*
 * Singleton element that serves as its own key. fold applies the operation once, to the initial
 * value and this element. Lookup, removal and combination are delegated to ContextElements.
 */
package unnamed;

public final class EmptyContext implements KeyedItem, KeyType {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        Checks.requireNonNullParam(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final KeyedItem get(KeyType keyType) {
        return ContextElements.get(this, keyType);
    }

    @Override
    public final KeyType getKey() {
        return this;
    }

    @Override
    public final ContextChain minusKey(KeyType keyType) {
        return ContextElements.minusKey(this, keyType);
    }

    /**
     * The other context is passed first and this element second to ContextElements.plus.
     */
    @Override
    public final ContextChain plus(ContextChain context) {
        return ContextElements.plus(context, this);
    }
}
