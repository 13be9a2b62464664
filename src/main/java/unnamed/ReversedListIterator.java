/*
 * A ListIterator that walks the wrapped list backwards by driving a delegate iterator the other
 * way. next maps to previous and hasNext to hasPrevious, and the index methods subtract the
 * delegate's indices from the list's last index. remove and set act on the element last returned,
 * which is the same element for both iterators.
 */
package unnamed;

import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator, MappedTypeMarker {
    public final ArrayListWrapper list;
    public final ListIterator iterator;

    public ReversedListIterator(ArrayListWrapper arrayListWrapper, int i) {
        this.list = arrayListWrapper;
        this.iterator = arrayListWrapper.delegate.listIterator(IndexUtils.reverseIndex(arrayListWrapper, i));
    }

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        // Adding and then stepping back means previous here returns the new element while next
        // continues as before, as ListIterator requires.
        ListIterator listIterator = this.iterator;
        listIterator.add(obj);
        listIterator.previous();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final boolean hasNext() {
        return this.iterator.hasPrevious();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return this.iterator.hasNext();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final Object next() {
        return this.iterator.previous();
    }

    @Override // java.util.ListIterator
    public final int nextIndex() {
        // With five elements, the last index is 4. A delegate positioned after the end has
        // previousIndex 4, giving nextIndex 0 here, and nextIndex 5, giving previousIndex -1.
        return ListUtils.lastIndex(this.list) - this.iterator.previousIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return this.iterator.next();
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return ListUtils.lastIndex(this.list) - this.iterator.nextIndex();
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public final void remove() {
        this.iterator.remove();
    }

    @Override // java.util.ListIterator
    public final void set(Object obj) {
        this.iterator.set(obj);
    }
}
