/*
 * A single shared DefaultGroup, built through the marker constructor with null.
 */
package unnamed;

public final class DefaultGroup extends BaseLoyaltyViewModel {

    public static final DefaultGroup INSTANCE = new DefaultGroup(null);

    public DefaultGroup(ConstructorMarker marker) {
        super(marker);
    }
}
