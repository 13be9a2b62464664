/*
 * Implements several iterators in one class, chosen by a kind field that each constructor sets;
 * hasNext, next and remove each switch on it. The kinds walk table cells (0), multimap entries (1,
 * 5), multimap keys (2, 6), a wrapped collection (3), present values from a sequence of optional
 * values (4) and a wrapped set or list (7). The owner and current fields change meaning by kind: a
 * parent view, the last returned entry, a snapshot of a collection or an iteration state. In the
 * multimap kinds, remove keeps the parent's total size in step by subtracting exactly what it
 * removes.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class VariantIterator implements Iterator {
    /**
     * Fixed by the constructor. Kinds 0, 1, 3, 4, 5 and 7 have dedicated constructors, while 2 and
     * 6 come from the constructor that takes an id.
     */
    public final int kind;
    public Object owner;   // interpretation depends on kind
    public final Iterator delegate;
    public Object current; // interpretation depends on kind
    @Override
    public final boolean hasNext() {
        switch (kind) {
        // More cells exist if another row remains or the current row's column iterator still has
        // entries. current starts as an empty iterator, so the first call looks only at rows.
        case 0:
            return delegate.hasNext() || ((Iterator) current).hasNext();
        case 1:
            return delegate.hasNext();
        case 2:
            return delegate.hasNext();
        case 3:
            // Kinds 3 and 7 check for a replaced backing collection before every step.
            checkModCount();
            return delegate.hasNext();
        case 4: {
            // FAILED is set only while the next present value is being computed, so it can still
            // be seen here only if an earlier computation threw; the assertion then stops further
            // use.
            Assertions.isTrue(current != State.FAILED);
            // A READY value waits in owner until next takes it, so repeated hasNext calls do not
            // advance.
            switch ((State) current) {
            case DONE:
                return false;
            case READY:
                return true;
            }
            current = State.FAILED;
            Object next;
            // Skips absent values. For example, absent, 7, absent gives READY with owner 7, and
            // after next, DONE with owner null.
            while (true) {
                if (!delegate.hasNext()) {
                    current = State.DONE;
                    next = null;
                    break;
                }
                MaybeValue contribution = (MaybeValue) delegate.next();
                if (contribution.isPresent()) {
                    next = contribution.get();
                    break;
                }
            }
            owner = next;
            if ((State) current != State.DONE) {
                current = State.READY;
                return true;
            }
            return false;
        }
        case 5:
            return delegate.hasNext();
        case 6:
            return delegate.hasNext();
        }
        // Kind 7 and any kind not listed end up here.
        checkModCountOfList();
        return delegate.hasNext();
    }
    @Override
    public final Object next() {
        switch (kind) {
        case 0: {
            // When the current row's columns are used up, the iterator moves to the next row and
            // keeps that row entry in owner, so the row key is available for every cell of the
            // row.
            if (!((Iterator) current).hasNext()) {
                Map.Entry rowEntry = (Map.Entry) delegate.next();
                owner = rowEntry;
                current = ((Map) rowEntry.getValue()).entrySet().iterator();
            }
            Map.Entry columnEntry = (Map.Entry) ((Iterator) current).next();
            Map.Entry rowEntry = (Map.Entry) owner;
            Object rowKey = rowEntry.getKey();
            Object columnKey = columnEntry.getKey();
            Object value = columnEntry.getValue();
            return new TripleEntry(rowKey, columnKey, value);
        }
        case 1:
        {
            Map.Entry mapEntry = (Map.Entry) delegate.next();
            // Keeps the value collection so that remove can clear it and lower the total size.
            current = (Collection) mapEntry.getValue();
            return ((MapBackedMultimap) owner).createEntry(mapEntry);
        }
        case 2: {
            Map.Entry e = (Map.Entry) delegate.next();
            // Remembers the whole entry so that remove can reach its value collection; only the
            // key is returned.
            owner = e;
            return e.getKey();
        }
        case 3: {
            checkModCount();
            return delegate.next();
        }
        case 4: {
            // Calling hasNext first computes the next present value if needed, so next works
            // without a prior hasNext call.
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            // Resetting to NOT_READY makes the next hasNext compute afresh, and clearing owner
            // stops the iterator from holding the returned value.
            current = State.NOT_READY;
            Object result = owner;
            owner = null;
            return result;
        }
        case 5: {
            Map.Entry mapEntry = (Map.Entry) delegate.next();
            current = (Collection) mapEntry.getValue();
            Object key =  mapEntry.getKey();
            Collection collection = (Collection) mapEntry.getValue();
            // The returned entry pairs the key with a collection that the parent multimap builds
            // from the raw value collection.
            Collection element = ((KeyedView) owner).multimap.createCollection(key, collection);
            return new ImmutableEntry(key, element);
        }
        case 6: {
            Map.Entry e = (Map.Entry) delegate.next();
            owner = e;
            return e.getKey();
        }
        }
        checkModCountOfList();
        return delegate.next();
    }
    @Override
    public final void remove() {
        switch (kind) {
        case 0:
            ((Iterator) current).remove();
            if (((Map) ((Map.Entry) owner).getValue())
                    .isEmpty()) {
                delegate.remove();
                owner = null;
            }
            return;
        case 1: {
            // current is null right after a remove and is set by each next, so a second remove
            // without a next fails here.
            Preconditions.checkState(current != null);
            delegate.remove();
            MapBackedMultimap mapBackedMultimap = (MapBackedMultimap) owner;
            MultimapBase multimapBase =  mapBackedMultimap.parent;
            // The removed key's value count is subtracted from the parent total before the
            // collection is cleared, because clear would reset the size to read.
            multimapBase.totalSize = multimapBase.totalSize - ((Collection) current).size();
            ((Collection) current).clear();
            current = null;
            return;
        }
        case 2: {
            Preconditions.checkState(owner != null);
            Map.Entry entry = (Map.Entry) owner;
            // The value collection is read from the remembered entry before the delegate removes
            // it, and it is cleared after its size is subtracted.
            Collection collection = (Collection) entry.getValue();
            delegate.remove();
            MultimapView multimapView = (MultimapView) current;
            MultimapBase multimapBase =  multimapView.parent;
            multimapBase.totalSize = multimapBase.totalSize - collection.size();
            collection.clear();
            owner = null;
            return;
        }
        case 3: {
            delegate.remove();
            WrappedCollection wrappedCollection = (WrappedCollection) owner;
            // One element leaves the wrapped collection, so the parent total drops by one before
            // removeIfEmpty runs on the wrapper.
            wrappedCollection.parent.totalSize--;
            wrappedCollection.removeIfEmpty();
            return;
        }
        case 4:
            // Kind 4 does not support removal.
            throw new UnsupportedOperationException();
        case 5: {
            // Same bookkeeping as kind 1, except that the total is read and written through
            // Multimap's static accessors.
            boolean canRemove = current != null;
            if (!canRemove) {
                throw new IllegalStateException("no calls to next() since the last call to remove()");
            }
            delegate.remove();
            KeyedView delegateMultimap = (KeyedView) owner;
            Multimap parent = delegateMultimap.multimap;
            Multimap.setTotalSize(parent, Multimap.getTotalSize(parent)
                    - ((Collection) current).size());
            ((Collection) current).clear();
            current = null;
            return;
        }
        case 6: {
            // Same as kind 2, with the parent reached through a MapView and the total updated
            // through Multimap's static accessors.
            boolean canRemove = owner != null;
            if (!canRemove) {
                throw new IllegalStateException("no calls to next() since the last call to remove()");
            }
            Map.Entry entry = (Map.Entry) owner;
            Collection collection = (Collection) entry.getValue();
            delegate.remove();
            MapView mapView = (MapView) current;
            Multimap parent = mapView.multimap;
            Multimap.setTotalSize(parent, Multimap.getTotalSize(parent)
                    - collection.size());
            collection.clear();
            owner = null;
            return;
        }
        }
        // Kind 7 removes one element, lowers the parent total by one and calls removeIfEmpty.
        delegate.remove();
        WrappedSet wrappedSet = (WrappedSet) owner;
        Multimap parent = wrappedSet.parent;
        Multimap.setTotalSize(parent, Multimap.getTotalSize(parent) - 1);
        wrappedSet.removeIfEmpty();
    }
    public VariantIterator(Table table) {
        super();
        kind = 0;
        delegate = table.backingMap.entrySet().iterator();
        // The empty starting iterator makes the first next move to the first row.
        current = EmptyIterator.INSTANCE;
    }
    public VariantIterator(AbstractSet abstractSet, Iterator iterator, int id) {
        super();
        kind = id;
        // For kinds 2 and 6, remove casts this set to a MultimapView or a MapView to reach the
        // parent.
        current = abstractSet;
        delegate = iterator;
    }
    /**
     * Refreshes the wrapper, then throws ConcurrentModificationException if its collection is no
     * longer the object captured at construction.
     */
    public void checkModCount() {
        WrappedCollection wrappedCollection = (WrappedCollection) owner;
        wrappedCollection.refresh();
        if (wrappedCollection.collection != (Collection) current) {
            throw new ConcurrentModificationException();
        }
    }
    /**
     * Same check as checkModCount, but for a WrappedSet owner; kind 7 uses it.
     */
    public void checkModCountOfList() {
        WrappedSet wrappedSet = (WrappedSet) owner;
        wrappedSet.refresh();
        if (wrappedSet.collection != (Collection) current) {
            throw new ConcurrentModificationException();
        }
    }
    public VariantIterator(KeyedView keyedView) {
        super();
        kind = 5;
        owner = keyedView;
        delegate = keyedView.map.entrySet().iterator();
    }
    public VariantIterator(Source monitor) {
        super();
        kind = 4;
        // Starting at NOT_READY makes the first hasNext compute a value. getClass below throws
        // NullPointerException at once if the source's iterator is null.
        current = State.NOT_READY;
        Iterator iterator = monitor.elements.iterator();
        iterator.getClass();
        delegate = iterator;
    }
    public VariantIterator(MapBackedMultimap mapBackedMultimap) {
        super();
        kind = 1;
        owner = mapBackedMultimap;
        delegate = mapBackedMultimap.map.entrySet().iterator();
    }
    public VariantIterator(WrappedCollection wrappedCollection) {
        super();
        kind = 3;
        owner = wrappedCollection;
        Collection collection = wrappedCollection.collection;
        // current keeps the collection this iterator was built on, so checkModCount has something
        // to compare against.
        current = collection;
        delegate = MultimapBase.iteratorOrListIterator(collection);
    }
    public VariantIterator(WrappedSet wrappedSet) {
        super();
        kind = 7;
        owner = wrappedSet;
        Collection collection = wrappedSet.collection;
        current = collection;
        // Uses a list iterator for lists and a plain iterator for other collections.
        delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }
    public VariantIterator(WrappedList wrappedList, ListIterator iterator) {
        super();
        kind = 7;
        owner = wrappedList;
        // Takes a list iterator from the caller but still keeps the wrapper's collection for the
        // modification check.
        current = wrappedList.collection;
        delegate = iterator;
    }
    public VariantIterator(WrappedListView wrappedListView, ListIterator iterator) {
        super();
        kind = 3;
        owner = wrappedListView;
        current = wrappedListView.collection;
        delegate = iterator;
    }
}
