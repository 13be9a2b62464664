/*
 * Shared EMPTY singleton of a BaseLoyaltyViewModel subtype, built with a null marker.
 */
package unnamed;

public final class EmptyHolder extends BaseLoyaltyViewModel {
    public static final EmptyHolder EMPTY = new EmptyHolder(null);

    public EmptyHolder(ConfigHolder3 marker) {
        super(marker);
    }
}
