/*
 * Map-style view of a Table keyed by column. Lookups, the key set and removals go to the table,
 * and the entry and value collections are built over this view.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class ColumnMapView extends AbstractTable {
    public final Table table;

    public ColumnMapView(Table table) {
        this.table = table;
    }

    @Override
    public final Set createEntrySet() {
        return new ColumnEntrySet(this);
    }

    @Override
    public final Collection createValues() {
        return new ColumnValues(this, 1);
    }

    public final boolean containsKey(Object obj) {
        Table table = this.table;
        return table.containsColumn(obj);
    }

    /**
     * Calling containsColumn first means column is called only for keys the table has; unknown
     * keys give null.
     */
    public final Object get(Object obj) {
        Table table = this.table;
        return table.containsColumn(obj) ? table.column(obj) : null;
    }

    public final Set keySet() {
        return table.columnKeySet();
    }

    /**
     * Removal likewise reaches removeColumn only for present columns, and absent keys return null,
     * as Map.remove does.
     */
    public final Object remove(Object obj) {
        Table table = this.table;
        return table.containsColumn(obj) ? table.removeColumn(obj) : null;
    }
}
