/*
 * Marker interface that combines List with CollectionMarker and adds no methods.
 */
package unnamed;

import java.util.List;

public interface ObservableList2 extends List, CollectionMarker {
}
