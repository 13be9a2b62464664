package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum SeatPickerScreenPosition {
    Top,
    Bottom;

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
