package nz.co.garlerex.android.movie.abc.feature.concessions.predicates;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;

import unnamed.Filter;

/**
 * Accepts only concessions flagged for in-seat delivery.
 */
public class ConcessionAvailableForDeliveryPredicate implements Filter<PurchasableConcession> {

    @Override
    public boolean apply(PurchasableConcession concession) {
        return concession.isAvailableForInSeatDelivery();
    }
}
