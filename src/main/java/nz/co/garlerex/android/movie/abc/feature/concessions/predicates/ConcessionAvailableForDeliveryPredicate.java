/*
 * Accepts a concession only when it is marked as available for in-seat delivery, the filter
 * ConcessionPredicate uses for non-pickup modes.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.predicates;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;

import com.google.common.base.Predicate;

public class ConcessionAvailableForDeliveryPredicate implements Predicate<PurchasableConcession> {

    @Override
    public boolean apply(PurchasableConcession concession) {
        return concession.isAvailableForInSeatDelivery();
    }
}
