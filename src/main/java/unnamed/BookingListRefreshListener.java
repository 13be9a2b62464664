/*
 * Connects one BookingListComponent to two callback sources: a swipe-to-refresh gesture calls its
 * static refreshBookings, and each value accepted through Consumer2 is cast to ResultData and
 * handed to setBookingResult.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.utils.ResultData;

public final class BookingListRefreshListener implements Consumer2, SwipeRefreshLayout.OnRefreshListener {
   public final BookingListComponent component;

   public BookingListRefreshListener(BookingListComponent component) {
      this.component = component;
   }

   @Override
   public void onRefresh() {
      BookingListComponent.refreshBookings(this.component);
   }

   @Override
   public void accept(Object result) {
      this.component.setBookingResult((ResultData) result);
   }
}
