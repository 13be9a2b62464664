/*
 * Sorts cinemas so that those whose ids appear in the user's favourite list come before the rest.
 * The list is read from UserSettings on every comparison.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * Puts the user's favourite cinemas before the others.
 */
public class CinemaFavoriteComparator implements Comparator<Cinema> {

    /**
     * This is the source of the favourite ids. It is queried inside compare rather than cached, so
     * a sort sees the list as it stands at that moment.
     */
    private final UserSettings userSettings;

    public CinemaFavoriteComparator(UserSettings userSettings) {
        this.userSettings = userSettings;
    }

    @Override
    public int compare(Cinema cinema1, Cinema cinema2) {
        List<String> favourites = userSettings.getFavouriteCinemas();
        // A null favourites list counts as no favourites at all, so every pair ties.
        boolean favourite1 = favourites != null && favourites.contains(cinema1.getId());
        boolean favourite2 = favourites != null && favourites.contains(cinema2.getId());
        // The arguments are swapped so that true sorts first. A favourite against a non-favourite
        // gives Boolean.compare(false, true) = -1. Two favourites, or two others, give 0.
        return Boolean.compare(favourite2, favourite1);
    }
}
