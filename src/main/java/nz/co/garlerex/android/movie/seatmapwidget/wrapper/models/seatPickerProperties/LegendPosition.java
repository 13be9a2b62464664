/*
 * Names the two legend placements. Each constant carries a lower-case text that toString returns
 * in place of the constant name.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LegendPosition {
    TOP("top"),
    BOTTOM("bottom");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private final String positionString;

    LegendPosition(String positionString) {
        this.positionString = positionString;
    }

    @Override
    public String toString() {
        // Returns the stored text, for example "top" for TOP rather than "TOP".
        return this.positionString;
    }
}
