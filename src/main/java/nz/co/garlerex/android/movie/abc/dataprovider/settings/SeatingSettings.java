/*
 * Besides the getters, four nested enums name the sofa and gap rule choices that VistaSettings
 * maps setting text onto.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.settings;

/**
 * Seat map colours and the rules of seat selection.
 */
public interface SeatingSettings {

    /**
     * Any unrecognised setting text gives DISABLED in VistaSettings.
     */
    enum MustFillSofa {
        DISABLED,
        FILL_PARTIAL_SOFA,
        FILL_ENTIRE_SOFA
    }

    /**
     * For this enum and the two gap enums below, VistaSettings falls back to NOT_ALLOWED on
     * unknown text.
     */
    enum SeatGapBetweenSelections {
        ALLOWED,
        NOT_ALLOWED,
        MULTISEAT_GAP_ALLOWED
    }

    enum SeatGapFromUnavailable {
        ALLOWED,
        NOT_ALLOWED,
        SOFA_ONLY_ALLOWED
    }

    enum SeatGapFromAisle {
        ALLOWED,
        NOT_ALLOWED,
        SOFA_ONLY_ALLOWED
    }

    /**
     * Colour as stored text; VistaSettings does not check that it is a valid hex colour.
     */
    String getAvailableSeatColor();

    String getSelectedSeatColor();

    MustFillSofa getMustFillSofa();

    boolean isSeatingGapValidationDisabled();

    SeatGapBetweenSelections getSeatGapBetweenSelections();

    SeatGapFromUnavailable getSeatGapFromUnavailable();

    SeatGapFromAisle getSeatGapFromAisle();

    boolean getCanPurchaseCompanionSeatsWithoutSpecialSeat();

    boolean getShowCompanionSeatPurchaseWarning();

    boolean getShowSpecialSeatPurchaseWarning();

    boolean getAreaNameEnabled();

    boolean isSeatNumberEnabled();

    String getIconCustomisationUrl();
}
