/*
 * Integer holder built on SuspendOwner. Reads and additions both lock this instance, so the
 * read-modify-write in addToValue cannot interleave with another addToValue or getValue.
 */
package unnamed;

public final class IntValueState extends SuspendOwner implements ValueHolder {
    @Override
    public final Object getValue() {
        Integer valueOf;
        synchronized (this) {
            valueOf = Integer.valueOf(((Number) currentValue()).intValue());
        }
        return valueOf;
    }

    public final void addToValue(int i) {
        synchronized (this) {
            // For example, a current value of 5 with i = 3 emits 8. The int sum wraps on overflow.
            emitValue(((Number) currentValue()).intValue() + i);
        }
    }

    public IntValueState(int count, int capacity, OverflowStrategy overflowStrategy) {
        super(count, capacity, overflowStrategy);
    }
}
