/*
 * A seat-map row: its physical name and its list of seats.
 */
package unnamed;

import java.util.ArrayList;

public class SeatMapRow {
    public String PhysicalName;
    public ArrayList<SeatMapSeat> Seats = new ArrayList<>();
}
