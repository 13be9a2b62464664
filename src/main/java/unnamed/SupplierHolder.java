/*
 * Shared supplier of a FlagSet: the single instance wraps a FixedSupplier of a new FlagSetImpl
 * with Memoizers.memoize, and get casts the delegate's value to FlagSet.
 */
package unnamed;

public final class SupplierHolder implements ValueSupplier {
    public static final SupplierHolder INSTANCE;
    public final ValueSupplier delegate;

    static {
        INSTANCE = new SupplierHolder();
    }

    public SupplierHolder() {
        super();
        this.delegate = Memoizers.memoize(new FixedSupplier(new FlagSetImpl()));
    }

    @Override
    public final Object get() {
        return ((FlagSet) this.delegate.get());
    }
}
