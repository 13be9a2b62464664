/*
 * An entry view of one element of an ElementCountMap. It remembers the element and a cached slot
 * index. getCount checks that slot against the map's keys before reading counts, so the entry
 * stays correct after the map changes.
 */
package unnamed;

public final class MultisetEntry extends AbstractMultisetEntry {
    public final ElementCountMap owner;
    public final Object element;
    public int index;

    public MultisetEntry(ElementCountMap multiset, int index) {
        this.owner = multiset;
        // The element is captured once, so the entry keeps reporting it even after its slot holds
        // another key.
        this.element = multiset.keys[index];
        this.index = index;
    }

    @Override
    public final int getCount() {
        int i = this.index;
        ElementCountMap multiset = this.owner;
        Object obj = this.element;
        // the cached slot may be stale after the map changed; look the element up again
        if (i == -1 || i >= multiset.size || !Equality.equal(obj, multiset.keys[i])) {
            // indexOf refreshes the cache, and the refreshed index is reused by later calls.
            this.index = multiset.indexOf(obj);
        }
        int i2 = this.index;
        // An index of -1 means the element is no longer present, and it reports a count of 0.
        if (i2 == -1) {
            return 0;
        }
        return multiset.counts[i2];
    }

    @Override
    public final Object getElement() {
        return this.element;
    }
}
