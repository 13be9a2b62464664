package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties;

import com.google.gson.annotations.SerializedName;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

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

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
