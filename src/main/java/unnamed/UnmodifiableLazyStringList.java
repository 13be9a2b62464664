/*
 * Offers a read-only view of a LazyStrings list. Reads, size and the raw list go straight to the
 * delegate on every call, so later changes to the delegate show through. Iterators are wrapped,
 * and addByteString throws.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

/** An implementation of {@link LazyStrings} that wraps another {@link LazyStrings} such that it cannot be modified via the wrapper. */
public class UnmodifiableLazyStringList extends AbstractList implements LazyStrings, RandomAccess {
    public final LazyStrings delegate;

    public UnmodifiableLazyStringList(LazyStrings list) {
        delegate = list;
    }

    @Override
    public final List getRawList() {
        return delegate.getRawList();
    }

    @Override
    public final Object get(int index) {
        // The cast means any non-String element from the delegate throws ClassCastException.
        return (String) delegate.get(index);
    }

    @Override
    public final Object getByteString(int index) {
        return delegate.getByteString(index);
    }

    @Override
    public final void addByteString(ByteChunk element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Iterator iterator() {
        // Built with code 0 and then given the delegate's iterator as its source.
        IteratorWrapper iterator = new IteratorWrapper(0);
        iterator.source = delegate.iterator();
        return iterator;
    }

    @Override
    public final ListIterator listIterator(final int index) {
        ListIteratorWrapper iterator = new ListIteratorWrapper(0);
        iterator.source = delegate.listIterator(index);
        return iterator;
    }

    @Override
    public final int size() {
        return delegate.size();
    }

    @Override
    public final LazyStrings getUnmodifiableView() {
        // Already unmodifiable, so it returns itself.
        return this;
    }
}
