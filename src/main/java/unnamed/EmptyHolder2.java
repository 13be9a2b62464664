/*
 * Provides one shared EMPTY instance, built by passing a null marker straight to the base
 * constructor.
 */
package unnamed;

public final class EmptyHolder2 extends BaseLoyaltyViewModel {

    public static final EmptyHolder2 EMPTY = new EmptyHolder2(null);

    public EmptyHolder2(SyntheticDefaultsMarker defaultConstructorMarker) {
        super(defaultConstructorMarker);
    }
}
