/*
 * Allows seat selection when seating data exists for the order's indexing session and at least one
 * area still has seats to allocate. Missing data, a NoDataAvailableException, a null theatre or
 * area list, or areas that all need zero seats give false. The answer is computed synchronously
 * and wrapped with Promises.resolve.
 */
package nz.co.garlerex.android.movie.abc.statemachine.transitions;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.statemachine.Progress;
import nz.co.garlerex.android.movie.abc.utils.Promises;

import org.jdeferred.Promise;

import unnamed.SeatAllocationArea;

public class UseSeatSelectionTransition implements Transition {

  private final OrderState orderState;
  private final SeatingData seatingData;

  public UseSeatSelectionTransition(OrderState orderState, SeatingData seatingData) {
    this.orderState = orderState;
    this.seatingData = seatingData;
  }

  @NonNull
  @Override
  public Promise<Boolean, String, Progress> isAllowed() {
    String sessionId = orderState.getIndexingSessionId();

    // Checked first so that a session with no seating data resolves false without fetching.
    if (seatingData.hasSeatsForSession(sessionId)) {
      try {
        Theatre theatre = seatingData.getSeatsForSession(sessionId);
        return Promises.resolve(
          seatsNeedSelection(theatre)
        );
      } catch (NoDataAvailableException e) {
        // Data that goes missing between the check and the fetch is treated as no selection
        // needed, not as a failure.
        return Promises.resolve(false);
      }
    }

    return Promises.resolve(false);
  }

  /**
   * Scans the areas until it finds one with a positive count. For example, areas needing 0 and
   * then 2 seats return true at the second area, and all zeros return false.
   */
  private boolean seatsNeedSelection(Theatre theatre) {
    if (theatre != null && theatre.AreaCategories != null) {
      for (SeatAllocationArea seatAllocationArea : theatre.AreaCategories) {
        if (seatAllocationArea.SeatsToAllocate > 0) {
          return true;
        }
      }
    }

    return false;
  }
}
