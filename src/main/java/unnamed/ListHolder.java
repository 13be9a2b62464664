/*
 * Holds one mutable list, created empty for each instance.
 */
package unnamed;

import java.util.ArrayList;

public class ListHolder {

    public final ArrayList items;

    public ListHolder() {
        this.items = new ArrayList<>();
    }
}
