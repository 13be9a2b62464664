/*
 * Equality test for counted collections: two are equal when they hold the same elements with the
 * same counts.
 */
package unnamed;

import java.util.Iterator;

public abstract class MultisetUtils {
    public static boolean multisetEquals(CountedCollection collection, Object obj) {
        CountedCollection other;
        if (obj == collection) {
            return true;
        }
        if (obj instanceof CountedCollection) {
            other = (CountedCollection) obj;
        } else {
            other = null;
        }
        // Both total size and distinct-element count must match. Given that, checking each of
        // other's entries against collection's counts also covers the reverse direction.
        if (other == null || collection.size() != other.size() || collection.entrySet().size() != other.entrySet().size()) {
            return false;
        }
        Iterator it = other.entrySet().iterator();
        while (it.hasNext()) {
            CountedEntry entry = (CountedEntry) it.next();
            if (collection.count(entry.getElement()) != entry.getCount()) {
                return false;
            }
        }
        return true;
    }
}
