/*
 * Filters concessions by the current order. In the food-and-drink flow it filters by the chosen
 * delivery mode; otherwise it uses ticketing rules built from the indexed session and the selected
 * seats. The inner predicate is rebuilt on every apply call, so later changes to order state take
 * effect without a new instance.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.predicates;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.models.Session;

import com.google.common.base.Predicate;

public class ConcessionPredicate implements Predicate<PurchasableConcession> {
    @Inject
    private SessionData sessionData;
    private Predicate<PurchasableConcession> predicate;

    private OrderState orderState;

    @Inject
    public ConcessionPredicate(OrderState orderState) {
        // Member injection comes first because the ticketing branch of updatePredicate reads
        // sessionData.
        Injection.getInjector().injectMembers(this);
        this.orderState = orderState;
        updatePredicate(orderState);
    }

    private void updatePredicate(OrderState orderState) {
        if (orderState.isFoodAndDrinkFlow()) {
            // Mode 2 is pick up
            if (orderState.getConcessionDeliveryMode() == 2) {
                predicate = new ConcessionCanBePickedUpPredicate();
            } else {
                // Any mode other than 2, including 0, filters for in-seat delivery.
                predicate = new ConcessionAvailableForDeliveryPredicate();
            }
        } else {
            Session session = sessionData.getSessionForId(orderState.getIndexingSessionId());
            predicate = new TicketingFlowConcessionPredicate(session, orderState.getSelectedSeats());
        }
    }

    @Override
    public boolean apply(PurchasableConcession concession) {
        updatePredicate(orderState);
        return predicate.apply(concession);
    }
}
