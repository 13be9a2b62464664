/*
 * Wraps one of six calls in an RxJava Action so that it can be passed wherever an Action is
 * expected. The constructor stores a target and a payload, and run casts both to the types that
 * the chosen call needs.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import io.reactivex.functions.Action;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettingsStorage;
import nz.co.garlerex.android.movie.abc.feature.base.BaseService;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.seatswap.SeatSwapServiceImpl;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher.VoucherServiceImpl;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingInfoFragment;

public final class PayloadAction implements Action {
   public final int typeIndicator;
   public final Object targetObject;
   public final Object execPayload;

   // Runs one of several deferred actions, chosen by typeIndicator
   @Override
   public final void run() {
      // Codes 0 to 4 pick their own case; any other value, negative ones included, goes to the
      // voucher handler. A target or payload of the wrong type for the code fails with
      // ClassCastException when run is called, not when the action is built.
      switch (this.typeIndicator) {
         case 0:
            BaseService.handleAction((BaseService) this.targetObject, (String) this.execPayload);
            break;
         case 1:
            BookingInfoFragment.handleBookingAction((BookingInfoFragment) this.targetObject, (Booking) this.execPayload);
            break;
         case 2:
            // Here the target is a ProgressBar and the payload a ViewGroup, not a component and
            // its data.
            LoyaltyLoginActivity.showContentHideProgress((ProgressBar) this.targetObject, (ViewGroup) this.execPayload);
            break;
         case 3:
            SeatSwapServiceImpl.storeBookingAfterSwap((SeatSwapServiceImpl) this.targetObject, (Booking) this.execPayload);
            break;
         case 4:
            ((UserSettingsStorage) this.targetObject).replaceCustomerDetail((CustomerDetailsStorageModel) this.execPayload);
            break;
         default:
            VoucherServiceImpl.handleVoucherAction((VoucherServiceImpl) this.targetObject, (String) this.execPayload);
      }
   }

   /**
    * Nothing is checked here; a wrong code or mismatched objects show up only when run is called.
    */
   public PayloadAction(int typeIndicator, Object targetObject, Object execPayload) {
      this.typeIndicator = typeIndicator;
      this.targetObject = targetObject;
      this.execPayload = execPayload;
   }
}
