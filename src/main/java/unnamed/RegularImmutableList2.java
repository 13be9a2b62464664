/*
 * Immutable list over the first length slots of an array, which the constructor stores without
 * copying; EMPTY is a shared zero-length list.
 */
package unnamed;

import java.util.Objects;

public final class RegularImmutableList2 extends ImmutableListBase {
    static final ImmutableListBase EMPTY = new RegularImmutableList2(new Object[0], 0);
    final transient Object[] elements;
    private final transient int length;

    public RegularImmutableList2(Object[] objArr, int i) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against length, not the array size, so slots beyond length are
        // unreachable. A null slot throws NullPointerException.
        IndexChecks.check(i, this.length);
        Object obj = this.elements[i];
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int i) {
        // Copies all elements into objArr starting at i and returns the next free index; for
        // length 3 and i=2 it returns 5.
        System.arraycopy(this.elements, 0, objArr, i, this.length);
        return i + this.length;
    }

    @Override
    public final int size2() {
        return this.length;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        // Exposes the backing array itself. With getOffset 0 and size2 equal to length, callers
        // read elements[0..length).
        return this.elements;
    }
}
