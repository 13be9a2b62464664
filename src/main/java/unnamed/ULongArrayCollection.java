/*
 * A read-only Collection over a long array whose elements are presented as ULongBox values.
 * Queries read the array directly, and every mutator throws UnsupportedOperationException.
 * Iteration goes to IndexedArrayIterator and array conversion to CollectionArrays.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ULongArrayCollection implements Collection, MappedTypeMarker {

    /**
     * The array is held as given, not copied, so later writes to the caller's array show through
     * this view.
     */
    public final long[] storage;

    public ULongArrayCollection(long[] storage) {
        this.storage = storage;
    }

    @Override // java.util.Collection
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        // Any object that is not a ULongBox, null included, is reported absent rather than causing
        // a throw.
        if (!(obj instanceof ULongBox)) {
            return false;
        }
        long j = ((ULongBox) obj).value;
        return ArraySearch.contains(this.storage, j);
    }

    @Override // java.util.Collection
    public final boolean containsAll(Collection collection) {
        Checks.checkNotNull(collection, "elements");
        Collection collection2 = collection;
        // An empty argument is contained trivially. Otherwise, a single element that is not a
        // ULongBox or is not found makes the answer false.
        if (!collection2.isEmpty()) {
            for (Object obj : collection2) {
                if (!(obj instanceof ULongBox) || !ArraySearch.contains(this.storage, ((ULongBox) obj).value)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal only to another ULongArrayCollection with matching storage, never to another
        // Collection type, even one holding the same elements.
        return obj instanceof ULongArrayCollection ? Checks.areEqual(this.storage, ((ULongArrayCollection) obj).storage) : false;
    }

    @Override
    public final int hashCode() {
        // Hashes the array contents, so two arrays with the same contents give the same hash.
        return Arrays.hashCode(this.storage);
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override // java.util.Collection
    public final Iterator iterator() {
        return new IndexedArrayIterator(this.storage, 6);
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Collection
    public final int size() {
        // Counts array slots, so each duplicate value is counted, even though contains treats
        // duplicates as one.
        return this.storage.length;
    }

    @Override // java.util.Collection
    public final Object[] toArray() {
        return CollectionArrays.toArray(this);
    }

    @Override
    public final String toString() {
        return "ULongArray(storage=" + Arrays.toString(this.storage) + ")";
    }

    @Override // java.util.Collection
    public final Object[] toArray(Object[] objArr) {
        // The target array is checked for null before the conversion runs.
        Checks.checkNotNull(objArr, "array");
        return CollectionArrays.toTypedArray(this, objArr);
    }
}
