/*
 * Filters concessions in the ticketing flow, where delivery is open only if the order has seats
 * for delivery and the session is deliverable with a delivery end time.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.predicates;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.Session;

import com.google.common.base.Predicate;
import unnamed.SeatInfo;

public class TicketingFlowConcessionPredicate implements Predicate<PurchasableConcession> {
    private final boolean hasSeatsForDelivery;

    public TicketingFlowConcessionPredicate(Session session, SelectedSeats selectedSeats) {
        if (selectedSeats != null) {
            List<SeatInfo> seatsForDelivery = selectedSeats.getSeatsForDelivery();

            // All five conditions must hold; a null or empty seat list, a null or non-deliverable
            // session, or a missing end time gives false.
            hasSeatsForDelivery =
                    seatsForDelivery != null &&
                            !seatsForDelivery.isEmpty() &&
                            session != null &&
                            session.isDeliverable() &&
                            session.getDeliveryEndTime() != null;
        } else {
            hasSeatsForDelivery = false;
        }
    }

    @Override
    public boolean apply(PurchasableConcession concession) {
        boolean isAvailableToDeliver = concession.isAvailableForInSeatDelivery();
        boolean isAvailableForPickup = concession.isAvailableForPickUp();

        // With delivery seats, an item passes if it offers delivery or pickup. Without them, only
        // items offering pickup pass. For example, a delivery-only item is rejected when
        // hasSeatsForDelivery is false.
        if (hasSeatsForDelivery && (isAvailableToDeliver || isAvailableForPickup)) {
            return true;
        } else if (isAvailableToDeliver && isAvailableForPickup) {
            return true;
        } else if (isAvailableForPickup) {
            return true;
        }

        return false;
    }
}
