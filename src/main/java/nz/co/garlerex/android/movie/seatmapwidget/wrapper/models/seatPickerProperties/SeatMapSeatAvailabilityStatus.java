package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import com.google.gson.annotations.SerializedName;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

public enum SeatMapSeatAvailabilityStatus {
    @SerializedName("Available")
    AVAILABLE,
    @SerializedName("Sold")
    SOLD,
    @SerializedName("Broken")
    BROKEN,
    @SerializedName("House")
    HOUSE;

    private static final EnumEntries $ENTRIES = EnumMaps.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
