/*
 * List type that also takes change listeners, gives indexed item access, and produces unmodifiable
 * copies and snapshots.
 */
package unnamed;

import java.util.List;

public interface ObservableList3 extends List {
    void addListener(ListListener listListener);

    Object getItemAt(int i);

    List toUnmodifiableList();

    ObservableList3 snapshot();
}
