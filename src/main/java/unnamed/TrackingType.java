/*
 * Four tracking types, each carrying a fixed integer code from 0 to 3 that getValue() returns for
 * ValueCarrier.
 */
package unnamed;

public enum TrackingType implements ValueCarrier {
    TYPE_UNKNOWN(0),
    TYPE_THIN(1),
    TYPE_THICK(2),
    TYPE_GMV(3);

    private final int value;

    private TrackingType(int value) {
        this.value = value;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
