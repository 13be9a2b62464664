package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models;

import com.google.gson.annotations.SerializedName;

import unnamed.EnumMaps;
import kotlin.enums.EnumEntries;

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

    private static final EnumEntries $ENTRIES = EnumMaps.entriesOf(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
