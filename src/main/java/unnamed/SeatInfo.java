/*
 * Seat value type for a seating layout: labels, area and grid indices, a deliverable flag and two
 * status fields. equals and hashCode cover the same nine fields and leave out the two status
 * fields, so seats that differ only in status count as equal. compareTo orders seats by area
 * category, then area number, row index and column index, and tolerates missing values.
 */
package unnamed;

import java.io.Serializable;

public class SeatInfo
    implements Comparable, Serializable
{
    public String AreaCategoryCode;
    public String AreaLabel;
    public Integer AreaNumber;
    public Integer ColumnIndex;
    public ListingStatus currentStatus;
    public Boolean IsDeliverable;
    public String RowLabel;
    public Integer RowIndex;
    public String SeatLabel;
    public String SeatLabelExcludingRow;
    public ListingStatus status;

    public SeatInfo()
    {
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        // Using getClass rather than instanceof means a subclass instance is never equal to a
        // plain SeatInfo.
        if(obj == null || getClass() != obj.getClass())
            return false;
        obj = (SeatInfo)obj;
        // Each field matches when both sides are null or equals() agrees; the first mismatch
        // returns false.
        if(AreaCategoryCode == null ? ((SeatInfo) (obj)).AreaCategoryCode != null : !AreaCategoryCode.equals(((SeatInfo) (obj)).AreaCategoryCode))
            return false;
        if(AreaNumber == null ? ((SeatInfo) (obj)).AreaNumber != null : !AreaNumber.equals(((SeatInfo) (obj)).AreaNumber))
            return false;
        if(RowIndex == null ? ((SeatInfo) (obj)).RowIndex != null : !RowIndex.equals(((SeatInfo) (obj)).RowIndex))
            return false;
        if(ColumnIndex == null ? ((SeatInfo) (obj)).ColumnIndex != null : !ColumnIndex.equals(((SeatInfo) (obj)).ColumnIndex))
            return false;
        if(AreaLabel == null ? ((SeatInfo) (obj)).AreaLabel != null : !AreaLabel.equals(((SeatInfo) (obj)).AreaLabel))
            return false;
        if(RowLabel == null ? ((SeatInfo) (obj)).RowLabel != null : !RowLabel.equals(((SeatInfo) (obj)).RowLabel))
            return false;
        if(SeatLabelExcludingRow == null ? ((SeatInfo) (obj)).SeatLabelExcludingRow != null : !SeatLabelExcludingRow.equals(((SeatInfo) (obj)).SeatLabelExcludingRow))
            return false;
        if(SeatLabel == null ? ((SeatInfo) (obj)).SeatLabel != null : !SeatLabel.equals(((SeatInfo) (obj)).SeatLabel))
            return false;
        if(IsDeliverable != null)
            return IsDeliverable.equals(((SeatInfo) (obj)).IsDeliverable);
        return ((SeatInfo) (obj)).IsDeliverable == null;
    }

    public int hashCode() {
        int i;
        int j;
        int k;
        int l;
        int i1;
        int j1;
        int k1;
        int l1;
        int i2;
        if(AreaCategoryCode != null)
            i = AreaCategoryCode.hashCode();
        else
            i = 0;
        if(AreaNumber != null)
            j = AreaNumber.hashCode();
        else
            j = 0;
        if(RowIndex != null)
            k = RowIndex.hashCode();
        else
            k = 0;
        if(ColumnIndex != null)
            l = ColumnIndex.hashCode();
        else
            l = 0;
        if(AreaLabel != null)
            i1 = AreaLabel.hashCode();
        else
            i1 = 0;
        if(RowLabel != null)
            j1 = RowLabel.hashCode();
        else
            j1 = 0;
        if(SeatLabelExcludingRow != null)
            k1 = SeatLabelExcludingRow.hashCode();
        else
            k1 = 0;
        if(SeatLabel != null)
            l1 = SeatLabel.hashCode();
        else
            l1 = 0;
        if(IsDeliverable != null)
            i2 = IsDeliverable.hashCode();
        else
            i2 = 0;
        // Fold with multiplier 31 in the same field order as equals, with a null field adding 0; a
        // seat whose fields are all null hashes to 0.
        return (((((((i * 31 + j) * 31 + k) * 31 + l) * 31 + i1) * 31 + j1) * 31 + k1) * 31 + l1) * 31 + i2;
    }

	@Override
	public int compareTo(Object another) {
		return compareTo((SeatInfo) another);
	}

    public int compareTo(SeatInfo another) {
        // A null argument sorts before this seat.
        if (another == null) {
            return 1;
        }
        int i;
        // Category is compared only when both seats have one; if either is null the comparison
        // moves straight to the indices.
        if(AreaCategoryCode != null && another.AreaCategoryCode != null) {
            i = AreaCategoryCode.compareTo(another.AreaCategoryCode);
            if (i != 0) {
                return i;
            }
        }
        // For example, AreaNumber 2 against 5 returns -3, and rows are never looked at.
        if (compareIndex(AreaNumber, another.AreaNumber) != 0) {
            return compareIndex(AreaNumber, another.AreaNumber);
        }
        if (compareIndex(RowIndex, another.RowIndex) != 0) {
            return compareIndex(RowIndex, another.RowIndex);
        }
        return compareIndex(ColumnIndex, another.ColumnIndex);
    }

    // The string constructors leave the indices null; a seat without one sorts before a seat with it.
    private static int compareIndex(Integer index, Integer another) {
        if (index == null || another == null) {
            return index == null ? (another == null ? 0 : -1) : 1;
        }
        // The result is the plain difference, so 7 against 3 gives 4; only its sign matters to
        // sorting.
        return index - another;
    }

    /**
     * The first argument is the row label and the second the seat label within the row; for
     * example "B" and "12" give SeatLabel "B-12".
     */
    public SeatInfo(String s, String s1)
    {
        AreaCategoryCode = null;
        SeatLabelExcludingRow = s1;
        RowLabel = s;
        SeatLabel = s + "-" + s1;
    }

    public SeatInfo(String s, String s1, String s2, Boolean boolean1)
    {
        // Builds the labels first, then adds the area category and the deliverable flag.
        this(s, s1);
        AreaCategoryCode = s2;
        IsDeliverable = boolean1;
    }
}
