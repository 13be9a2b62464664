/*
 * Pairs a route header with a list whose items are route entry arrays.
 */
package unnamed;

import java.util.List;

public final class RouteTable {
    public final RouteHeader header;
    public final List entries;

    public RouteTable(RouteHeader header, List<RouteEntry[]> list) {
        this.header = header;
        this.entries = list;
    }
}
