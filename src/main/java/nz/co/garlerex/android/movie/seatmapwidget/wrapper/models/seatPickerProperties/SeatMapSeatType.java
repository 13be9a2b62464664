/*
 * Lists the seat-map seat kinds: normal, wheelchair, companion and three sofa positions. Gson
 * reads capitalized JSON names such as "SofaLeft" into constants such as SOFA_LEFT.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SeatMapSeatType {
    @SerializedName("Normal")
    NORMAL,
    @SerializedName("Wheelchair")
    WHEELCHAIR,
    @SerializedName("Companion")
    COMPANION,
    @SerializedName("SofaLeft")
    SOFA_LEFT,
    @SerializedName("SofaMiddle")
    SOFA_MIDDLE,
    @SerializedName("SofaRight")
    SOFA_RIGHT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
