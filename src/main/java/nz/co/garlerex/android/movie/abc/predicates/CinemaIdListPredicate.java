/*
 * Keeps a cinema only when its id equals an entry of the given list; the list is stored as passed,
 * so later changes to it affect results.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import androidx.annotation.NonNull;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

public class CinemaIdListPredicate implements Predicate<Cinema> {

    private final List<String> mIncludeIds;

    public CinemaIdListPredicate(@NonNull List<String> includeIds) {
        mIncludeIds = includeIds;
    }

    public boolean apply(Cinema cinema) {
        return mIncludeIds.contains(cinema.getId());
    }
}
