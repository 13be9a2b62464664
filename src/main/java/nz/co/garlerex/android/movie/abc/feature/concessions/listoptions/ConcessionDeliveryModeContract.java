package nz.co.garlerex.android.movie.abc.feature.concessions.listoptions;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar;
import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * The delivery mode step of the food and drink flow: its three options and the screen that is
 * told when one is chosen.
 */
public interface ConcessionDeliveryModeContract {

    interface ViewModel {
        NextBookingDeliverySelectionItemViewModel getExistingBookingViewModel();

        DeliveryModeSelectionItemViewModel getWithoutBookingViewModel();

        DeliveryModeSelectionItemViewModel getPickupCounterViewModel();

        boolean isSelected();

        ObservableBoolean getLoading();

        ObservableBindingSnackbar getSnackbar();

        Booking getNextLogicalBooking();

        void onStart();

        void setCallback(Callback callback);
    }

    interface Callback {
        void onDeliveryModeSelected();
    }
}
