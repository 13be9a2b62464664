/*
 * Accepts a concession only when it is marked as available for pickup, the filter
 * ConcessionPredicate chooses for mode 2.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.predicates;

import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;

import com.google.common.base.Predicate;

public class ConcessionCanBePickedUpPredicate implements Predicate<PurchasableConcession> {

    @Override
    public boolean apply(PurchasableConcession concession) {
        return concession.isAvailableForPickUp();
    }
}
