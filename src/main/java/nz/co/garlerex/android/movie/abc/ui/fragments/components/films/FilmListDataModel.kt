package nz.co.garlerex.android.movie.abc.ui.fragments.components.films

import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl
import org.joda.time.DateTime

/**
 * A film as a row of the film lists shows it. The rating texts are null where ratings are not
 * shown, and isAdvanceSale is null on lists that do not mark advance sales.
 */
data class FilmListDataModel(
    val filmId: String,
    val title: String,
    val imageUrl: String,
    val runTime: String?,
    val genre: String?,
    val averageRating: String?,
    val maxRating: String?,
    val rating: String?,
    val ratingImageUrl: CdnUrl?,
    val isAdvanceSale: Boolean?,
    val openingDate: DateTime?,
    val isBookmarked: Boolean
)
