/*
 * Immutable wrapper around one Payload, set once in the constructor.
 */
package unnamed;

public final class ValueHolder2 {
    public final Payload value;

    public ValueHolder2(Payload raw) {
        this.value = raw;
    }
}
