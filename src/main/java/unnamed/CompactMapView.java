/*
 * Presents a CompactHashMap as a live Set of either its entries or its keys, so iteration, size
 * and clear go straight to the map. contains and remove first ask the map for a delegate Map and,
 * when one is returned, forward to that delegate's entry or key set. Otherwise they work on the
 * map's own table and parallel key and value arrays.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

// kind 0 views the map's entries, any other kind views its keys
public final class CompactMapView extends AbstractSet {
  public final int kind;
  public final CompactHashMap map;

  public CompactMapView(CompactHashMap map, int kind) {
    this.kind = kind;
    this.map = map;
  }

  @Override
  public final Iterator iterator() {
    // Both iterators come from the map itself, so this view keeps no iteration state of its own.
    switch (kind) {
      case 0:
        return map.entrySetIterator();
      default:
        return map.keySetIterator();
    }
  }

  @Override
  public final int size() {
    return map.size();
  }

  @Override
  public final void clear() {
    this.map.clear();
  }

  @Override
  public final boolean contains(Object o) {
    switch (kind) {
      case 0:
        {
          // When delegateOrNull returns a map, the check goes to that map's entry set instead of
          // the arrays.
          Map<Object, Object> delegate = map.delegateOrNull();
          if (delegate != null) {
            return delegate.entrySet().contains(o);
          }
          if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            int index = map.indexOf(entry.getKey());
            // An entry matches only if its key is present and the value stored at that index
            // equals the entry's value, so ("a", 1) misses when "a" maps to 2.
            if (index != -1 && ObjectUtil.equal(map.values[index], entry.getValue())) {
              return true;
            }
          }
          return false;
        }
      default:
        return this.map.containsKey(o);
    }
  }

  @Override
  public final boolean remove(Object o) {
    switch (kind) {
      case 0:
        {
          Map<Object, Object> delegate = map.delegateOrNull();
          if (delegate != null) {
            return delegate.entrySet().remove(o);
          }
          if (o instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) o;
            // If needsAllocArrays reports true, no lookup is attempted and false is returned.
            if (!map.needsAllocArrays()) {
              int mask = map.hashTableMask();
              // Both key and value are passed, so only an exact pair is removed; -1 means no such
              // pair.
              int index = CompactHashing.remove(entry.getKey(), entry.getValue(), mask, map.table, map.entries, map.keys, map.values);
              if (index != -1) {
                // The freed slot is refilled through moveLastEntry before size drops by one and
                // the modification count is bumped.
                map.moveLastEntry(index, mask);
                map.size--;
                map.incrementModCount();
                return true;
              }
            }
          }
          return false;
        }
      default:
        {
          Map<Object, Object> delegate = map.delegateOrNull();
          // Key removal reports true unless removeHelper returns the NOT_FOUND sentinel, which is
          // compared by reference.
          return delegate != null ? delegate.keySet().remove(o) : map.removeHelper(o) != CompactHashMap.NOT_FOUND;
        }
    }
  }
}
