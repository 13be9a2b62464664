package unnamed;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map that keeps up to {@code arraySize} entries in a list sorted by key and puts the rest
 * into a sorted overflow map. Mutating operations throw {@link UnsupportedOperationException}
 * once the map is marked immutable.
 */
public final class SmallSortedMap extends AbstractMap {
    public static final int VERSION = 0;

    public final int arraySize;
    public List entries;
    public Map overflowMap;
    public boolean isImmutable;
    public volatile EntrySetView entrySetView;

    /**
     * Descending view of the overflow map; replaced together with overflowMap in getOverflowMap.
     */
    public Map descendingOverflowMap;


    /**
     * Both containers start as shared immutable empties and are swapped for real ones on first
     * write, so an unused map allocates nothing.
     */
    public SmallSortedMap(int arraySize) {
        this.arraySize = arraySize;
        this.entries = Collections.emptyList();
        this.overflowMap = Collections.emptyMap();
        this.descendingOverflowMap = Collections.emptyMap();
    }


    /**
     * Stores the value in the sorted list; when the list is full, its last entry moves to the
     * overflow map, and keys beyond the list's capacity go straight to the overflow map.
     */
    public final Object putEntry(Comparable comparable, Object value) {
        checkMutable();
        int i = binarySearch(comparable);
        if (i >= 0) {
            return ((SortedEntry) this.entries.get(i)).setValue(value);
        }
        checkMutable();
        // The constructor's empty list is immutable; a real list sized to arraySize replaces it
        // before the first insert.
        if (this.entries.isEmpty() && !(this.entries instanceof ArrayList)) {
            this.entries = new ArrayList(this.arraySize);
        }
        // Decodes the insertion point, e.g. i = -3 gives index 2.
        int i2 = -(i + 1);
        int i3 = this.arraySize;
        // Keys past the list's capacity go straight to overflow; with arraySize 2 and list [a, b],
        // key c has point 2 and lands in the overflow map.
        if (i2 >= i3) {
            return getOverflowMap().put(comparable, value);
        }
        int size = this.entries.size();
        // A full list gives up its largest entry to overflow, so every list key stays below every
        // overflow key.
        if (size == i3) {
            SortedEntry last = (SortedEntry) this.entries.remove(i3 - 1);
            getOverflowMap().put(last.key, last.value);
        }
        this.entries.add(i2, new SortedEntry(this, comparable, value));
        return null;
    }

    /**
     * Similar to Arrays.binarySearch, but searches over Map Entries.
     *
     * @return index of the search key, if it is contained in the list; otherwise,
     * <code>(-(insertion point) - 1)</code>. The insertion point is defined as the point at
     * which the key would be inserted into the list: the index of the first element greater
     * than the key, or list.size(), if all elements in the list are less than the specified
     * key. Note that this guarantees that the return value will be &gt;= 0 if and only if the
     * key is found.
     */
    public final int binarySearch(Comparable comparable) {
        int high;
        int low = 0;
        int size = this.entries.size();
        int i = size - 1;
        if (i >= 0) {
            // Compares with the last key first, so appending ascending keys costs one comparison.
            int compareTo = comparable.compareTo(((SortedEntry) this.entries.get(i)).key);
            if (compareTo > 0) {
                // Larger than every list key: the insertion point is size, encoded as -(size + 1).
                return -(size + 1);
            }
            if (compareTo == 0) {
                return i;
            }
            high = i;
        } else {
            high = i;
        }
        while (low <= high) {
            int i2 = (low + high) / 2;
            int compareTo2 = comparable.compareTo(((SortedEntry) this.entries.get(i2)).key);
            if (compareTo2 < 0) {
                high = i2 - 1;
            } else if (compareTo2 > 0) {
                low = i2 + 1;
            } else {
                return i2;
            }
        }
        // low is the insertion point; -(low + 1) is negative even when the point is 0.
        return -(low + 1);
    }

    /**
     * Removes the list entry at the given index and refills the list with the first entry of
     * the overflow map, if there is one.
     */
    public final Object removeAt(int i) {
        checkMutable();
        Object value = ((SortedEntry) this.entries.remove(i)).value;
        // The overflow map is a TreeMap here, so its first entry is the smallest and appending it
        // keeps the list sorted and full.
        if (!this.overflowMap.isEmpty()) {
            Iterator it = getOverflowMap().entrySet().iterator();
            Map.Entry next = (Map.Entry) it.next();
            this.entries.add(new SortedEntry(this, (Comparable) next.getKey(), next.getValue()));
            it.remove();
        }
        return value;
    }

    @Override  // java.util.AbstractMap
    public final void clear() {
        checkMutable();
        if (!this.entries.isEmpty()) {
            this.entries.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override  // java.util.AbstractMap
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        // Keys must be Comparable; any other key throws ClassCastException.
        return binarySearch(comparable) >= 0 || this.overflowMap.containsKey(comparable);
    }

    public final SortedMap getOverflowMap() {
        checkMutable();
        // A TreeMap keeps overflow in key order; because checkMutable runs first, this is used
        // only on write paths.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowMap = treeMap;
            this.descendingOverflowMap = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowMap;
    }

    @Override  // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetView == null) {
            // Created on first call and reused afterwards.
            this.entrySetView = new EntrySetView(this, 4);
        }
        return this.entrySetView;
    }

    @Override  // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            // Other maps fall back to AbstractMap's entry-by-entry comparison.
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        int size2 = this.entries.size();
        // The same mappings can be split differently between list and overflow, so they are
        // compared as sets.
        if (size2 != smallSortedMap.entries.size()) {
            return entrySet().equals(smallSortedMap.entrySet());
        }
        for (int i = 0; i < size2; i++) {
            if (!((Map.Entry) this.entries.get(i)).equals((Map.Entry) smallSortedMap.entries.get(i))) {
                return false;
            }
        }
        // Overflow maps are compared only when the sizes show they hold entries.
        if (size2 != size) {
            return this.overflowMap.equals(smallSortedMap.overflowMap);
        }
        return true;
    }

    /**
     * Throws if the map has been marked immutable.
     */
    public final void checkMutable() {
        if (this.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override  // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int i = binarySearch(comparable);
        return i >= 0 ? ((SortedEntry) this.entries.get(i)).value : this.overflowMap.get(comparable);
    }

    @Override  // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int i = 0;
        for (int i2 = 0; i2 < this.entries.size(); i2++) {
            i += ((SortedEntry) this.entries.get(i2)).hashCode();
        }
        // Sum of entry hashes, as Map.hashCode requires, so equal maps hash equally whatever the
        // split.
        return this.overflowMap.size() > 0 ? i + this.overflowMap.hashCode() : i;
    }

    @Override  // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }

    @Override  // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int i = binarySearch(comparable);
        if (i >= 0) {
            return removeAt(i);
        }
        // Reads the field directly so an untouched empty map never gets a TreeMap.
        if (this.overflowMap.isEmpty()) {
            return null;
        }
        return this.overflowMap.remove(comparable);
    }

    @Override  // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.entries.size() + this.overflowMap.size();
    }
}
