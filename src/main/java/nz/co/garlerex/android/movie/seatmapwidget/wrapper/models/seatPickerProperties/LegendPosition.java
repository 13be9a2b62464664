package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum LegendPosition {
    TOP("top"),
    BOTTOM("bottom");

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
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
