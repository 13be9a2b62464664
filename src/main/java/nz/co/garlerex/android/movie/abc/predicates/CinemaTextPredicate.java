/*
 * Matches cinemas against a word list and leaves the actual comparison to Cinema.isTextMatch. The
 * list is either split from a free-text string or passed in ready-made.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import nz.co.garlerex.android.movie.abc.models.Cinema;

import com.google.common.base.Predicate;

/**
 * Filter to match cinemas by free-text.
 */
public class CinemaTextPredicate implements Predicate<Cinema> {

    private final List<String> query;

    public CinemaTextPredicate(String query) {
        this.query = splitIntoWords(query);
    }

    /**
     * The list is used as given, without lowercasing or splitting.
     */
    public CinemaTextPredicate(List<String> query) {
        this.query = query;
    }

    /**
     * Splits on spaces only and lowercases each word, so "  Queen St " gives ["queen", "st"]; a
     * null query gives an empty list.
     */
    public static List<String> splitIntoWords(String query) {
        ArrayList<String> result = new ArrayList<String>();
        if (query != null) {
            StringTokenizer tokenizer = new StringTokenizer(query, " ");
            while (tokenizer.hasMoreTokens()) {
                String token = tokenizer.nextToken();
                if (token.length() > 0) {
                    result.add(token.toLowerCase());
                }
            }
        }
        return result;
    }

    public boolean apply(Cinema cinema) {
        // default value to include all items
        if (query.isEmpty()) {
            return true;
        }
        return cinema.isTextMatch(query);
    }

}
