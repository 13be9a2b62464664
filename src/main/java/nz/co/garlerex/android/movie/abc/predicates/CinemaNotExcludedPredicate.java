/*
 * Keeps every cinema whose id is not in the excluded array; a null array is refused at
 * construction.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;
import android.text.TextUtils;

public class CinemaNotExcludedPredicate implements Predicate<Cinema> {

    private String[] excludedIds;

    public CinemaNotExcludedPredicate(String[] excludedIds) {
        if (excludedIds == null) {
            throw new IllegalArgumentException("Excluded IDs must be supplied");
        }

        this.excludedIds = excludedIds;
        // A lone null or empty entry such as {""} counts as no exclusions. With more entries, an
        // empty string is kept as an ordinary id.
        if (excludedIds.length == 1 && TextUtils.isEmpty(excludedIds[0])) {
            this.excludedIds = new String[0];
        }
    }

    public boolean apply(Cinema cinema) {
        if (excludedIds.length == 0) {
            return true;
        }

        for (String id : excludedIds) {
            if (id.equals(cinema.getId())) {
                return false;
            }
        }
        return true;
    }
}
