package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models;

import com.google.gson.annotations.SerializedName;

import unnamed.EnumMaps;
import unnamed.ObservableList2;

public enum RuleViolations {
    @SerializedName("CannotLeaveGapsBetweenSelectedSeats")
    CannotLeaveGapsBetweenSelectedSeats,
    @SerializedName("CannotLeaveSingleSeatGapFromAisle")
    CannotLeaveSingleSeatGapFromAisle,
    @SerializedName("CannotLeaveSingleSeatGapFromUnavailableSeat")
    CannotLeaveSingleSeatGapFromUnavailableSeat,
    @SerializedName("MustFillSofaSeats")
    MustFillSofaSeats,
    @SerializedName("MustSelectAssociatedWheelchairSeat")
    MustSelectAssociatedWheelchairSeat,
    @SerializedName("MustRespectSeatSelectionLimits")
    MustRespectSeatSelectionLimits;

    private static final ObservableList2 $ENTRIES = EnumMaps.entriesOf(values());

    public static ObservableList2 getEntries() {
        return $ENTRIES;
    }
}
