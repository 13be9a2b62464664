/*
 * Shared single-argument function that answers false for every CredentialManager, after requiring
 * the argument to be non-null.
 */
package unnamed;

public final class FalsePredicate extends LambdaBase implements Function1 {
    public static final FalsePredicate INSTANCE;
    
    static {
        INSTANCE = new FalsePredicate();
    }

    public FalsePredicate() {
        super(1);
    }
    
    public final Boolean invoke(final CredentialManager credentialManager) {
        Checks.checkNotNull(credentialManager, "");
        return false;
    }

    @Override
    public Object invoke(final Object o) {
        // Untyped entry point; an argument that is not a CredentialManager throws
        // ClassCastException.
        return invoke((CredentialManager) o);
    }
}
