/*
 * Walks the entries of four small-map types in one pass: first the map's own indexed entries in
 * order, then the entries of its overflowMap through a lazily created entry-set iterator. kind
 * picks the map type (0 SortedListMap, 1 SortedOverflowMap, 2 ArrayMap, anything else
 * SmallSortedMap), and every method casts map to match, so kind must agree with the map passed in.
 * index is the position of the last returned entry, and canRemove allows one remove() after each
 * next().
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public final int kind;
    public Iterator delegate;
    public final AbstractMap map;
    public boolean canRemove;
    /**
     * Keeps rising past the indexed size while overflow entries are returned; comparing it with
     * that size tells which part the last entry came from.
     */
    public int index;

    public EntryIterator(AbstractMap map, int kind) {
        this.kind = kind;
        this.map = map;
        // Starts before the first slot so the first next() returns indexed entry 0.
        this.index = -1;
    }

    /**
     * Creates the overflow iterator on first use and reuses it afterward, so the overflow entries
     * are walked only once; kind 2 and the default kind use arrayMapIterator and sortedMapIterator
     * instead.
     */
    public Iterator delegateIterator() {
        switch (this.kind) {
            case 0:
                if (this.delegate == null) {
                    this.delegate = ((SortedListMap) this.map).overflowMap.entrySet().iterator();
                }
                return this.delegate;
            default:
                if (this.delegate == null) {
                    this.delegate = ((SortedOverflowMap) this.map).overflowMap.entrySet().iterator();
                }
                return this.delegate;
        }
    }

    public Iterator arrayMapIterator() {
        if (this.delegate == null) {
            this.delegate = ((ArrayMap) this.map).overflowMap.entrySet().iterator();
        }
        return this.delegate;
    }

    public Iterator sortedMapIterator() {
        if (this.delegate == null) {
            this.delegate = ((SmallSortedMap) this.map).overflowMap.entrySet().iterator();
        }
        return this.delegate;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // The overflow map's emptiness is checked before delegateIterator is touched, so
                // no overflow iterator is created when there is nothing in it. Example: with 3
                // indexed entries and index 1, index + 1 = 2 < 3, so an entry remains.
                if (this.index + 1 < ((SortedListMap) this.map).entries.size() || (!((SortedListMap) this.map).overflowMap.isEmpty() && delegateIterator().hasNext())) {
                    return true;
                }
                return false;
            case 1:
                if (this.index + 1 < ((SortedOverflowMap) this.map).entries.size() || (!((SortedOverflowMap) this.map).overflowMap.isEmpty() && delegateIterator().hasNext())) {
                    return true;
                }
                return false;
            case 2:
                // ArrayMap keeps its indexed entries in array with count used slots, so count, not
                // a list size, bounds the indexed part.
                if (this.index + 1 < ((ArrayMap) this.map).count || (!((ArrayMap) this.map).overflowMap.isEmpty() && arrayMapIterator().hasNext())) {
                    return true;
                }
                return false;
            default:
                if (this.index + 1 < ((SmallSortedMap) this.map).entries.size() || (!((SmallSortedMap) this.map).overflowMap.isEmpty() && sortedMapIterator().hasNext())) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final Object next() {
        Map.Entry entry;
        switch (this.kind) {
            case 0:
                this.canRemove = true;
                // Example: with 2 indexed entries, the third next() sets index to 2, which fails
                // the size check and reads from the overflow iterator.
                int i = this.index + 1;
                this.index = i;
                Map.Entry entry2;
                if (i < ((SortedListMap) this.map).entries.size()) {
                    entry2 = (Map.Entry) ((SortedListMap) this.map).entries.get(this.index);
                    return entry2;
                }
                entry2 = (Map.Entry) delegateIterator().next();
                return entry2;
            case 1:
                this.canRemove = true;
                int i2 = this.index + 1;
                this.index = i2;
                Map.Entry entry3;
                if (i2 < ((SortedOverflowMap) this.map).entries.size()) {
                    entry3 = (Map.Entry) ((SortedOverflowMap) this.map).entries.get(this.index);
                    return entry3;
                }
                entry3 = (Map.Entry) delegateIterator().next();
                return entry3;
            case 2:
                this.canRemove = true;
                int i3 = this.index + 1;
                this.index = i3;

                if (i3 < ((ArrayMap) this.map).count) {
                    entry = (ArrayMapEntry) ((ArrayMap) this.map).array[i3];
                    return entry;
                }
                entry = (Map.Entry) arrayMapIterator().next();
                return entry;
            default:
                this.canRemove = true;
                int i4 = this.index + 1;
                this.index = i4;
                Map.Entry entry4 = i4 < ((SmallSortedMap) this.map).entries.size() ? (Map.Entry) ((SmallSortedMap) this.map).entries.get(this.index) : (Map.Entry) sortedMapIterator().next();
                return entry4;
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                // Clearing the flag first makes a second remove() without a fresh next() throw.
                this.canRemove = false;

                ((SortedListMap) this.map).checkMutable();
                // Removing an indexed entry shifts later entries down one slot, so index steps
                // back; e.g. after returning and removing entry 1, index becomes 0 and next()
                // reads slot 1 again, now holding the former entry 2. Overflow removals go through
                // the iterator itself so it stays valid.
                if (this.index < ((SortedListMap) this.map).entries.size()) {
                    ((SortedListMap) this.map).removeAt(this.index);
                    this.index--;
                } else {
                    delegateIterator().remove();
                }

                return;
            case 1:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                this.canRemove = false;

                ((SortedOverflowMap) this.map).checkMutable();
                if (this.index < ((SortedOverflowMap) this.map).entries.size()) {
                    ((SortedOverflowMap) this.map).removeAt(this.index);
                    this.index--;
                } else {
                    delegateIterator().remove();
                }

                return;
            case 2:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                this.canRemove = false;
                ArrayMap arrayMap = (ArrayMap) this.map;

                arrayMap.checkMutable();
                if (this.index < arrayMap.count) {
                    ArrayMap arrayMap2 = (ArrayMap) this.map;
                    // Same step-back as the other kinds, with index lowered before removeAt runs.
                    int i = this.index;
                    this.index = i - 1;
                    arrayMap2.removeAt(i);
                    return;
                }
                arrayMapIterator().remove();
                return;
            default:
                if (!this.canRemove) {
                    throw new IllegalStateException("remove() was called before next()");
                }
                this.canRemove = false;

                ((SmallSortedMap) this.map).checkMutable();
                if (this.index < ((SmallSortedMap) this.map).entries.size()) {
                    ((SmallSortedMap) this.map).removeAt(this.index);
                    this.index--;
                } else {
                    sortedMapIterator().remove();
                }
                return;
        }
    }
}
