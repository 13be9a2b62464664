/*
 * AbstractMap base whose entry set is an EntryMapView over this map; subclasses supply the entries
 * through entryIterator.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Set;

public abstract class EntryBackedMap extends AbstractMap {
    @Override
    public final Set entrySet() {
        return new EntryMapView(this, 1);
    }

    public abstract Iterator entryIterator();
}
