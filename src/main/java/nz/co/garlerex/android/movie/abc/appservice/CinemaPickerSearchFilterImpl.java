/*
 * Decides whether a cinema matches a free-text search by splitting the query on spaces and
 * requiring every word to appear, ignoring case, in at least one of the name, the two address
 * lines or the city.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import nz.co.garlerex.android.movie.abc.models.Cinema;

public final class CinemaPickerSearchFilterImpl implements CinemaPickerSearchFilter {

    @Override
    public boolean doesCinemaMatchSearchQuery(Cinema cinema, String query) {

        Intrinsics.checkNotNullParameter(cinema, "cinema");
        Intrinsics.checkNotNullParameter(query, "query");

        // Starts true, so a query with no words, empty or only spaces, matches any cinema.
        boolean match = true;

        // if a query is empty, give anything a match
        // ignore case and spaces so "PaLaSiTe" will be a match for cinema "Palasite"
        List<String> queries = new ArrayList<>();
        StringTokenizer st = new StringTokenizer(query, " ");
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            if (token.length() > 0) {
                queries.add(token.toLowerCase());
            }
        }
        for (String q : queries) {
            // A word fails only when it is absent from all four fields, with null address or city
            // fields counting as not containing it; for example "pala main" matches a cinema named
            // "Palasite" whose first address line holds "Main St".
            if (!(StringsKt.contains(cinema.getName().toLowerCase(), q.toLowerCase(), false)) &&
                    (cinema.getAddress1() == null || !(StringsKt.contains(cinema.getAddress1().toLowerCase(), q.toLowerCase(), false))) &&
                    (cinema.getAddress2() == null || !(StringsKt.contains(cinema.getAddress2().toLowerCase(), q.toLowerCase(), false))) &&
                    (cinema.getCity() == null || !(StringsKt.contains(cinema.getCity().toLowerCase(), q.toLowerCase(), false)))) {
                match = false;
                // The first unmatched word decides the result, so later words are not checked.
                break;
            }
        }

        return match;
    }
}
