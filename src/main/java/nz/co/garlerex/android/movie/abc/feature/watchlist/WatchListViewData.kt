package nz.co.garlerex.android.movie.abc.feature.watchlist

import org.joda.time.DateTime

/**
 * One film row of the watch list, with the extra line shown under its title.
 */
data class WatchListViewData(
    val filmId: String,
    val title: String,
    val isBookmarked: Boolean,
    val extraInfoType: ExtraInfoType
) {
    sealed class ExtraInfoType {
        /**
         * The film opens later; the row shows its release date.
         */
        data class ReleaseDate(val date: DateTime) : ExtraInfoType()

        object PrebookAvailable : ExtraInfoType()

        object BookNow : ExtraInfoType()

        object NotAvailable : ExtraInfoType()
    }
}
