package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Cinema;

/**
 * Orders cinemas by name, ignoring case, numbers in names compared by value.
 */
public class CinemaNameComparator implements Comparator<Cinema> {

    private final AlphanumComparator nameComparator = new AlphanumComparator();

    @Override
    public int compare(Cinema cinema1, Cinema cinema2) {
        return nameComparator.compare(lower(cinema1.getName()), lower(cinema2.getName()));
    }

    private static String lower(String name) {
        return name == null ? "" : name.toLowerCase();
    }
}
