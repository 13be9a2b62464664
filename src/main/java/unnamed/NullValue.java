/*
 * Represents a null value within JsValue. Any two NullValue objects are equal, and it converts to
 * 0.0, false and "null". Calling a function on it throws IllegalStateException naming the
 * function. iterator returns null rather than an empty iterator, so callers must check before
 * iterating.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class NullValue implements JsValue {
    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NullValue)) {
            z = false;
        }
        return z;
    }

    @Override
    public final JsValue getDefault() {
        return JsValue.DEFAULT;
    }

    /**
     * The constant 1 keeps hashCode consistent with equals, which treats every NullValue as equal.
     */
    @Override
    public final int hashCode() {
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return null;
    }

    @Override
    public final JsValue callFunction(String str, JsScope jsScope, ArrayList arrayList) {
        throw new IllegalStateException("null has no function ".concat(str));
    }

    @Override
    public final Double toNumber() {
        return Double.valueOf(0.0d);
    }

    @Override
    public final Boolean toBoolean() {
        return Boolean.FALSE;
    }

    @Override
    public final String toStringValue() {
        return "null";
    }
}
