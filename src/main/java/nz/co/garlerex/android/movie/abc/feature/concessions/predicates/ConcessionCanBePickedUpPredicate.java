package nz.co.garlerex.android.movie.abc.feature.concessions.predicates;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;

import unnamed.Filter;

/**
 * Accepts only concessions flagged as available for pick up.
 */
public class ConcessionCanBePickedUpPredicate implements Filter<PurchasableConcession> {

    @Override
    public boolean apply(PurchasableConcession concession) {
        return concession.isAvailableForPickUp();
    }
}
