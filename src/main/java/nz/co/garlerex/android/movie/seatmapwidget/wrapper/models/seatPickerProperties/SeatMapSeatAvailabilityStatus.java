package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import com.google.gson.annotations.SerializedName;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum SeatMapSeatAvailabilityStatus {
    @SerializedName("Available")
    AVAILABLE,
    @SerializedName("Sold")
    SOLD,
    @SerializedName("Broken")
    BROKEN,
    @SerializedName("House")
    HOUSE;

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
