package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

public enum LegendPosition {
    TOP("top"),
    BOTTOM("bottom");

    private static final EnumEntries $ENTRIES = EnumMaps.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private final String positionString;

    LegendPosition(String positionString) {
        this.positionString = positionString;
    }

    @Override
    public String toString() {
        return this.positionString;
    }
}
