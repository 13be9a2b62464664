/*
 * Map entry whose key and value are fixed at construction and exposed through getters only.
 */
package unnamed;

import java.io.Serializable;

public final class ImmutableEntry extends BaseMapEntry implements Serializable {
    final Object key;
    final Object value;

    public ImmutableEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    /**
     * Always throws, so the value can never be replaced through the Map.Entry interface.
     */
    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
