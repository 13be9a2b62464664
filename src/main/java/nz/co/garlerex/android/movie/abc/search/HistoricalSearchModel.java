package nz.co.garlerex.android.movie.abc.search;

import androidx.annotation.NonNull;

import org.joda.time.DateTime;
import unnamed.SearchCategory;

/**
 * A Model that holds the information of a historical search.
 */
public class HistoricalSearchModel {

    private final String searchText;
    private final DateTime timeLastSearched;
    private final int numberOfTimesSearched;
    private final SearchCategory searchCategory;

    /**
     * Constructor
     *
     * @param searchCategory       Search category type
     * @param searchText           The search text
     * @param timeLastSearched     The last time this search was searched
     * @param numberOfTimesSearched The number of times this search was searched
     */
    public HistoricalSearchModel(@NonNull final SearchCategory searchCategory,
                                 @NonNull final String searchText,
                                 @NonNull final DateTime timeLastSearched,
                                 final int numberOfTimesSearched) {
        // The text is normalised so that equality ignores case and surrounding whitespace. For
        // example, " Popcorn " and "popcorn" count as the same entry. Lowercasing uses the default
        // locale.
        this.searchText = searchText.trim().toLowerCase();
        this.timeLastSearched = timeLastSearched;
        this.numberOfTimesSearched = numberOfTimesSearched;
        this.searchCategory = searchCategory;
    }

    public static HistoricalSearchModel buildConcession(@NonNull final String searchText) {
        // A new search counts as one use and is stamped with today's date.
        return new HistoricalSearchModel(SearchCategory.Concession, searchText, DateTime.now(), 1);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final HistoricalSearchModel that = (HistoricalSearchModel) o;

        // Identity is the category plus the text only. The date and count are ignored, which is
        // how the provider detects repeat searches.
        if (getSearchCategory() != that.getSearchCategory()) return false;
        return getSearchText().equals(that.getSearchText());

    }

    /**
     * Gets the last time that this has been searched.
     *
     * @return Last time this search was searched.
     */
    public DateTime getDateTimeLastSearched() {
        return timeLastSearched;
    }

    /**
     * Gets the number of times this search has been searched.
     *
     * @return Number of times this search has been searched.
     */
    public int getNumberOfTimesSearched() {
        return numberOfTimesSearched;
    }

    /**
     * Gets the search category for this search.
     *
     * @return Search category for this search.
     */
    public SearchCategory getSearchCategory() {
        return searchCategory;
    }

    /**
     * Gets the search text.
     *
     * @return Search text.
     */
    public String getSearchText() {
        return searchText;
    }

    @Override
    public int hashCode() {
        // The hash uses the same two fields as equals, so the two stay consistent.
        int result = getSearchText().hashCode();
        result = 31 * result + getSearchCategory().hashCode();
        return result;
    }
}
