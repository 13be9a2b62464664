package unnamed;

import java.util.Objects;

/**
 * Where a seat is in the layout: its area, and its row and column index in that area.
 */
public class SeatPosition {
    public int AreaNumber;
    public int RowIndex;
    public int ColumnIndex;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeatPosition)) {
            return false;
        }
        SeatPosition other = (SeatPosition) obj;
        return AreaNumber == other.AreaNumber && RowIndex == other.RowIndex && ColumnIndex == other.ColumnIndex;
    }

    @Override
    public int hashCode() {
        return Objects.hash(AreaNumber, RowIndex, ColumnIndex);
    }
}
