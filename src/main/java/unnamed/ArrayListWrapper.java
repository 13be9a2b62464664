/*
 * Presents the wrapped ArrayList in reverse order. Every index goes through ReversedIndices before
 * it reaches the list, and every iterator is a ReversedListIterator over this wrapper. The list is
 * shared, not owned, so writes here change the caller's ArrayList and outside changes show
 * through.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

public final class ArrayListWrapper<E> extends AbstractMutableList<E> {
    public final ArrayList<E> list;

    public ArrayListWrapper(ArrayList<E> arrayList) {
        this.list = arrayList;
    }

    @Override
    public final void add(int i, E e) {
        // Insertion uses the position mapping, while get, set and removeAt use the element
        // mapping.
        this.list.add(ReversedIndices.reversePositionIndex(this, i), e);
    }

    @Override
    public final void clear() {
        // Clearing needs no index translation because order does not matter for it.
        this.list.clear();
    }

    @Override
    public final E get(int i) {
        return this.list.get(ReversedIndices.reverseElementIndex(this, i));
    }

    @Override
    public final int getSize() {
        return this.list.size();
    }

    @Override
    public final Iterator<E> iterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final ListIterator<E> listIterator() {
        return new ReversedListIterator(this, 0);
    }

    @Override
    public final E removeAt(int i) {
        return this.list.remove(ReversedIndices.reverseElementIndex(this, i));
    }

    @Override
    public final E set(int i, E e) {
        return this.list.set(ReversedIndices.reverseElementIndex(this, i), e);
    }

    @Override
    public final ListIterator<E> listIterator(int i) {
        return new ReversedListIterator(this, i);
    }
}
