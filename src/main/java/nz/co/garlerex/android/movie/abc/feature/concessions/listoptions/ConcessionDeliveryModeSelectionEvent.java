package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

/**
 * A delivery option's radio button was tapped; the option's id is handed on.
 */
public interface ConcessionDeliveryModeSelectionEvent {
    void onRadioButtonClick(int deliveryOption);
}
