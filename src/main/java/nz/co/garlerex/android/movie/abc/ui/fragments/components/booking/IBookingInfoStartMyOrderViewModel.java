package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking;

import androidx.databinding.ObservableBoolean;

import nz.co.garlerex.android.movie.abc.feature.IColorProviderViewModel;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.info.IInfoPopoverViewModel;

/**
 * The popover that lets a member tell the cinema to start preparing their food order, and then
 * shows its pick-up number.
 */
public interface IBookingInfoStartMyOrderViewModel extends IInfoPopoverViewModel<BookingCollectionStatus>, IColorProviderViewModel {

    ObservableBoolean getContentVisible();

    void setup(Booking booking);

    void refresh(BookingCollectionStatus bookingCollectionStatus);
}
