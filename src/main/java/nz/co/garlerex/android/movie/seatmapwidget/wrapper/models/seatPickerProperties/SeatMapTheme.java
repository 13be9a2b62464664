package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

public enum SeatMapTheme {
    light,
    dark;

    private static final EnumEntries $ENTRIES = EnumMaps.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
