/*
 * A singleton ValueProvider that, at construction, wraps a DelegateFactory over a new FlagStoreC
 * with ProviderUtils.wrap, then forwards resolve() to that delegate and casts the result to
 * FlagStore.
 */
package unnamed;

public final class ProviderHolder implements ValueProvider {
    public static final ProviderHolder INSTANCE = new ProviderHolder();
    public final ValueProvider delegate;

    public ProviderHolder() {
        FlagStoreC store = new FlagStoreC();
        DelegateFactory factory = new DelegateFactory(store);
        this.delegate = ProviderUtils.wrap(factory);
    }

    @Override
    public final Object resolve() {
        return (FlagStore) this.delegate.resolve();
    }
}
