/*
 * Names the seat picker's two shapes, rectangle and round, in lower case so their names can serve
 * as text directly.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SeatPickerShape {
    rectangle,
    round;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
