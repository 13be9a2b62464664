/*
 * Presents either a table column's entries or a map's keys as a Collection, with kind set by the
 * constructor: 0 wraps a ColumnView, 1 wraps any Map. For kind 0, membership, removal and size go
 * to the ColumnView's table using its rowKey, and bulk removals run through removeFiltered with
 * predicates. For kind 1 the collection is a live key view: contains and remove work on the map's
 * keys, and iteration wraps the map's entry iterator in a TransformingIterator.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class ViewCollection extends AbstractViewCollection {
    public final int kind;
    public final Map delegate;

    public ViewCollection(ColumnView columnView) {
        super(1);
        this.kind = 0;
        this.delegate = columnView;
    }

    public ViewCollection(Map map) {
        super(1);
        this.kind = 1;
        // getClass() throws NullPointerException on a null map, so a null argument fails at
        // construction rather than on first use.
        map.getClass();
        this.delegate = (Map) map;
    }

    @Override
    public boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    ColumnView column = (ColumnView) this.delegate;
                    // Only Map.Entry arguments can match; their key and value are checked against
                    // the table together with rowKey, and anything else returns false.
                    z = column.table.removeMapping(entry.getKey(), column.rowKey, entry.getValue());
                }
                return z;
            default:
                boolean z2 = false;
                // containsKey is checked first because Map.remove returns null both for a missing
                // key and for a key mapped to null, so its result alone cannot report whether
                // anything was removed.
                if (contains(obj)) {
                    this.delegate.remove(obj);
                    z2 = true;
                }
                return z2;
        }
    }

    @Override
    public void clear() {
        switch (this.kind) {
            case 0:
                // An always-true filter makes removeFiltered drop every entry in this view.
                Filter filter = Predicates.ALWAYS_TRUE.withNarrowedType();
                ((ColumnView) this.delegate).removeFiltered(filter);
                return;
            default:
                this.delegate.clear();
                return;
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (this.kind) {
            case 0:
                // Negating a membership test on the given collection removes every entry that is
                // not in it.
                CollectionPredicate hf = new CollectionPredicate(collection, null);
                NotPredicate jf = new NotPredicate(hf);
                return ((ColumnView) this.delegate).removeFiltered(jf);
            default:
                return super.retainAll(collection);
        }
    }

    @Override
    public boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                boolean z = false;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    ColumnView column = (ColumnView) this.delegate;
                    z = column.table.containsMapping(entry.getKey(), column.rowKey, entry.getValue());
                }
                return z;
            default:
                return this.delegate.containsKey(obj);
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                ColumnView column = (ColumnView) this.delegate;
                // Empty exactly when the table's containsColumn reports false for rowKey.
                return !column.table.containsColumn(column.rowKey);
            default:
                return this.delegate.isEmpty();
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                int i = 0;
                // Counts the backing map's inner maps that hold rowKey, so size costs one lookup
                // per inner map instead of reading a stored count.
                for (Map<Object, Object> obj : ((ColumnView) this.delegate).table.backingMap.values()) {
                    if (obj.containsKey(((ColumnView) this.delegate).rowKey)) {
                        i++;
                    }
                }
                return i;
            default:
                return this.delegate.size();
        }
    }

    @Override
    public Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new ColumnIterator((ColumnView) this.delegate);
            default:
                Iterator it = this.delegate.entrySet().iterator();
                return new TransformingIterator(it, 0);
        }
    }
}
