/*
 * Declares the storage contract for StoredItem records: subclasses insert items, look up and
 * remove them by name, clear everything and return item lists.
 */
package unnamed;

import java.util.ArrayList;

public abstract class ItemStore {

    public abstract void insertItem(StoredItem item);

    public abstract ArrayList getItems();

    public abstract void removeByName(String name);

    public abstract void clearAll();

    public abstract StoredItem findByName(String name);

    public abstract ArrayList getAllItems();
}
