/*
 * Keeps cinemas whose concession flag is unknown, and cinemas flagged true that offer delivery or
 * pickup concessions; a false flag always excludes.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

public class CinemasWithConcessionsPredicate implements Predicate<Cinema> {

    public CinemasWithConcessionsPredicate() {
    }

    public boolean apply(Cinema cinema) {
        Boolean hasConcessions = cinema.getHasConcessions();

        //Need this check as getHasConcessions is a nullable field
        if (hasConcessions == null) {
            return true;
        } else {
            // Short-circuiting means the delivery and pickup checks run only when the flag is
            // true.
            return hasConcessions && (cinema.hasDeliveryConcessions() || cinema.hasPickupConcessions());
        }
    }

}
