/*
 * A seat of a row: id, position, priority, style, grouped seats and both statuses.
 */
package unnamed;

import java.util.ArrayList;

public class SeatMapSeat {
    public String Id;
    public SeatPosition Position;
    public int Priority;
    public String SeatStyle;
    public ArrayList<SeatPosition> SeatsInGroup;
    public SeatStatus OriginalStatus;
    public SeatStatus Status;
}
