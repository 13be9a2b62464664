/*
 * Presents the values of a linked map as a collection. Size, emptiness, membership and clearing
 * delegate to the values reference. Iteration walks the map reference, and array conversion copies
 * through a list built from this view.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

/**
 * A collection view of the values of a {@link LinkedMap}.
 */
public final class ValuesView extends AbstractCollection {
    public final LinkedMap map;
    public final LinkedMap values;

    public ValuesView(LinkedMap map, LinkedMap values) {
        this.map = map;
        this.values = values;
    }

    @Override
    public final void clear() {
        values.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        return values.containsValue(obj);
    }

    @Override
    public final boolean isEmpty() {
        return values.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Iterates map, not values, passing 2 to the iterator.
        return new LinkedMapIterator(map, 2);
    }

    @Override
    public final int size() {
        return values.size();
    }

    @Override
    public final Object[] toArray() {
        // Both toArray forms copy through a list built from this view, so they follow the
        // iterator's order.
        return LinkedMap.toList(this).toArray();
    }

    @Override
    public final Object[] toArray(Object[] arr) {
        return LinkedMap.toList(this).toArray(arr);
    }
}
