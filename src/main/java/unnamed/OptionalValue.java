/*
 * Holder that is either empty or carries a non-null value. Only the no-argument constructor makes
 * it empty, and get throws NoSuchElementException in that case.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class OptionalValue {
    public final Object value;

    public OptionalValue() {
        this.value = null;
    }

    public final Object get() {
        Object obj = this.value;
        if (obj != null) {
            return obj;
        }
        throw new NoSuchElementException("No value present");
    }

    public final boolean isPresent() {
        return this.value != null;
    }

    /**
     * Rejecting null keeps a present holder from ever being empty.
     */
    public OptionalValue(Object obj) {
        if (obj == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = obj;
    }
}
