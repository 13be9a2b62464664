package nz.co.garlerex.android.framework.model.seating;

import java.util.ArrayList;

import unnamed.SeatAllocationArea;
import unnamed.SeatMapArea;

/**
 * The seat layout of a session: its seating areas with their rows of seats, and the area
 * categories with the seats the order holds in each.
 */
public class Theatre {
    public ArrayList<SeatMapArea> Areas = new ArrayList<>();
    public ArrayList<SeatAllocationArea> AreaCategories = new ArrayList<>();
}
