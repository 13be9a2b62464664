/*
 * Read-only list of length elements taken from every other slot of a shared array, starting at
 * slot offset.
 */
package unnamed;

import java.util.Objects;

public final class ArraySliceList extends ImmutableCollection {
    private final transient Object[] elements;
    private final transient int length;
    private final transient int offset;

    public ArraySliceList(Object[] objArr, int i, int i2) {
        this.elements = objArr;
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final Object get(int i) {
        IndexChecks.checkIndex(i, this.length);
        // Element i sits at slot offset + 2*i; with offset 1, i = 2 reads slot 5. A null slot
        // throws NullPointerException.
        Object element = this.elements[i + i + this.offset];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
