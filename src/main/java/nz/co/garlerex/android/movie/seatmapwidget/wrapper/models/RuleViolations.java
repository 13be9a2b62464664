/*
 * Enumerates the seat-selection rule violations that Gson reads from or writes to JSON. Each
 * constant's serialized name is spelled exactly like the constant itself, so renaming a constant
 * needs no JSON change.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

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

    /**
     * Built once from values() when the class loads, so every getEntries call returns this same
     * list object.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
