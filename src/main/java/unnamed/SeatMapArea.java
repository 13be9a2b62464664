package unnamed;

import java.util.ArrayList;

/**
 * One seating area of a screen: its place and size in the layout grid, and its rows of seats.
 */
public class SeatMapArea {
    public int Number;
    public String AreaCategoryCode;
    public String Description;
    public String DescriptionAlt;
    public boolean IsAllocatedSeating;
    public boolean HasSofaSeatingEnabled;
    public double Left;
    public double Top;
    public double Width;
    public double Height;
    public int ColumnCount;
    public int RowCount;
    public ArrayList<SeatMapRow> Rows = new ArrayList<>();
}
