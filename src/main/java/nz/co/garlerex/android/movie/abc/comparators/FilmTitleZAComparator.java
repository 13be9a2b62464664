/*
 * Orders films by title Z to A ignoring case; untitled films still go last, because the empty
 * checks are not swapped.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import android.text.TextUtils;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

public class FilmTitleZAComparator implements Comparator<Film> {

    /**
     * Any instance equals any other, so CompositeComparator.remove matches it by class.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof FilmTitleZAComparator;
    }

    @Override
    public int compare(final Film film1, final Film film2) {

        String title1 = film1.getTitle();
        String title2 = film2.getTitle();

        if (TextUtils.isEmpty(title1) && TextUtils.isEmpty(title2)) {
            return 0;
        }
        if (TextUtils.isEmpty(title2)) {
            return -1;
        }
        if (TextUtils.isEmpty(title1)) {
            return 1;
        }

        // Swapped arguments reverse the order: "Zorro" against "Alien" returns negative and sorts
        // first.
        return title2.toLowerCase().compareTo(title1.toLowerCase());
    }
}
