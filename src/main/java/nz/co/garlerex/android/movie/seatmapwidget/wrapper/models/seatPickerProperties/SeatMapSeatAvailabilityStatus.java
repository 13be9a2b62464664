/*
 * Lists the availability states of a seat-map seat, with Gson mapping capitalized JSON names such
 * as "Available" or "House" to the upper-case constants.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SeatMapSeatAvailabilityStatus {
    @SerializedName("Available")
    AVAILABLE,
    @SerializedName("Sold")
    SOLD,
    @SerializedName("Broken")
    BROKEN,
    @SerializedName("House")
    HOUSE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
