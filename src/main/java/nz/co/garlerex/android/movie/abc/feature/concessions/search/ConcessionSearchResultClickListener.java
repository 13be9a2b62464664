package nz.co.garlerex.android.movie.abc.feature.concessions.search;

/**
 * Told when a concession row of the search results is tapped.
 */
public interface ConcessionSearchResultClickListener {
    void onRowTapped(ConcessionSearchResultModel item);
}
