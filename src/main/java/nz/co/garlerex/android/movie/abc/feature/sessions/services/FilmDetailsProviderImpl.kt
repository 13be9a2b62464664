/*
 * Builds the details model for one film from the filtered film list, the user's stored rating, the
 * trailer rating and the rating settings. getFilmDetailsModelForFilmId emits nothing on subscribe:
 * a load starts only when a film or trailer rating is submitted successfully or when refresh()
 * fires refreshEvent. Each such trigger switches to a fresh read of filteredFilms and drops the
 * previous one. refresh() therefore has to emit its event before it restarts the films service.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.services

import android.content.Context
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.filmdetails.filmratings.FilmDetailsRatingsModel
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredFilmsService
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingConstants
import nz.co.garlerex.android.movie.abc.feature.ratings.trailer.ITrailerRatingService
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer.FilmListCategory
import nz.co.garlerex.android.movie.abc.utils.FilmUtils
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingSubmitResult
import unnamed.RatingFeature
import unnamed.FilmRating
import org.joda.time.DateTime
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

class FilmDetailsProviderImpl @Inject constructor(
    private val filteredFilmsService: FilteredFilmsService,
    private val cdnUrlFactory: CdnUrlHelper,
    private val ratingSettingsService: IRatingSettingsService,
    private val ratingDataService: IRatingDataService,
    private val stringResources: StringResources,
    private val ratingConstants: RatingConstants,
    private val trailerRatingService: ITrailerRatingService,
    private val dateFormatProvider: IDateFormatProvider,
    private val contextProvider: IContextProvider,
    private val filmCategorizer: FilmCategorizer
) : FilmDetailsProvider {

    /**
     * A PublishSubject keeps no value, so a refresh() made before anyone subscribes to a details
     * stream is lost for that subscriber.
     */
    private val refreshEvent = PublishSubject.create<Unit>()

    /**
     * Both sources are reduced to Unit triggers, and failed submits are filtered out. switchMap
     * disposes the previous film-list read on each new trigger, so only the latest load reaches
     * subscribers.
     */
    override fun getFilmDetailsModelForFilmId(filmId: String): Observable<FilmDetailsModel> =
        Observable
            .merge(
                ratingDataService.filmRatingSubmitted(),
                ratingDataService.filmTrailerRatingSubmitted()
            )
            .filter { it == RatingSubmitResult.SUCCESS }
            .map { }
            // refresh() also triggers a reload through refreshEvent
            .mergeWith(refreshEvent)
            .switchMap { filmIdToFilmDetailsModel(filmId) }

    /**
     * Results still in ResultStateLoading are skipped. For each other result the film is found by
     * id. Null data or an unknown id gives Optional.None, which the map step turns into
     * FilmDetailsModel.Empty.
     */
    private fun filmIdToFilmDetailsModel(filmId: String): Observable<FilmDetailsModel> =
            filteredFilmsService
            .filteredFilms
            .filter { it.state != ResultStateLoading }
            .flatMapSingle { result ->
                val film = result.data?.firstOrNull { it.id == filmId }

                if (film != null) {
                    // A failed rating lookup is logged and becomes Optional.None rather than an
                    // error. The stream keeps running and the film is shown without a user rating.
                    val sr = ratingDataService
                                         .getFilmRating(film.filmIdentifier)
                                         .onErrorReturn { t ->
                                             Timber.e(t)
                                             Optional.None
                                         }

                    // The rating and the film are paired so the following map step has both,
                    // without a second lookup.
                    sr.map { Pair(it, film).asOptional() }
                } else {
                    Single.just(Optional.None)
                }
            }
            .map { optionalPair ->
                val (optionalFilmRating, film) = optionalPair.get() ?: return@map FilmDetailsModel.Empty

                val category = filmCategorizer.getFilmListCategory(film)
                val advanceSale = category == FilmListCategory.COMING_SOON || category == FilmListCategory.ADVANCE_SALE

                val openingDate =
                        if (film.openingDate != null && DateTime.now().isBefore(film.openingDate)) {
                            stringResources.getString(R.string.movie_opening_date, dateFormatProvider.longDate(film.openingDate))
                        } else {
                            ""
                        }

                // The average is shown only if the setting is on, a rating value exists and its
                // count is not 0. A film with a value but zero ratings hides every average field.
                val showAverageRating =
                        ratingSettingsService.isAverageFilmRatingDisplayEnabled() &&
                                film.customerRating != null &&
                                film.customerRating?.value != null &&
                                film.customerRating?.count != 0

                val filmRating: FilmRating? = optionalFilmRating.get()
                val trailerRating = trailerRatingService.getTrailerRatingForFilm(film)

                val ratingCount: Int = film.customerRating?.count ?: 0
                // The plural form is chosen from ratingCount. For example, 1 and 12 can select
                // different quantity strings, and a missing count is treated as 0.
                val stringForCount = (contextProvider as Context).resources.getQuantityString(R.plurals.number_of_ratings, ratingCount, ratingCount)


                // When showAverageRating is false, all three average fields are blank. When there
                // is no stored user rating, both user fields are blank.
                val filmRatingsModel = FilmDetailsRatingsModel(
                        averageRating = when (showAverageRating) {
                            true -> ratingDataService.getAverageRatingForFilm(film)
                            false -> ""
                        },

                        averageRatingOutOf = when (showAverageRating) {
                            true -> stringResources.getString(R.string.film_loyalty_movie_rating_maximum_score, "" + ratingConstants.maxRatingScore.toString())
                            false -> ""
                        },
                        averageRatingCount = when (showAverageRating) {
                            true -> stringForCount
                            false -> ""
                        },
                        userRating = when (filmRating != null) {
                            // The score is truncated to an Int before it becomes text, so 4.0
                            // becomes "4". A null Score gives "" even though userRatingOutOf is
                            // still filled.
                            true -> filmRating.Score?.toInt()?.toString() ?: ""
                            false -> ""
                        },
                        userRatingOutOf = when (filmRating != null) {
                            true -> stringResources.getString(R.string.film_loyalty_movie_rating_maximum_score, ratingConstants.maxRatingScore.toString())
                            false -> ""
                        },
                        trailerRating = trailerRating,
                        isAdvanceSale = advanceSale,
                        showAverageRating = showAverageRating,
                        filmRatingEnabled = ratingSettingsService.isFeatureEnabled(RatingFeature.Film),
                        trailerRatingEnabled = ratingSettingsService.isFeatureEnabled(RatingFeature.Trailer)
                )

                FilmDetailsModel.Data(
                        filmId = film.id,
                        people = (film.directors + film.actors).joinToString(),
                        openingDate = openingDate,
                        summary = film.synopsis ?: "",
                        filmDetails = FilmUtils.getDetails(FilmUtils.getRunTimeFormatted(film.runTime, stringResources), film.genreName, stringResources),
                        isBookmarked = film.isBookmarked,
                        rating = filmRatingsModel,
                        title = film.title,
                        subtitle = film.ratingDescription ?: "",
                        censorRating = film.rating ?: "",
                        censorRatingCdnUrl = when (film.rating.isNullOrEmpty()) {
                            true -> null
                            false -> cdnUrlFactory.createUrlForRatingImage(film.rating)
                        }
                )
    }

    /**
     * Reloads the watchlist, signals refreshEvent, then restarts the films service: the details follow the films
     * (shared, with no replay) before they load, so the loaded films reach them.
     */
    override fun refresh() {
        // The watchlist reload is requested first, so the restarted films service can work from
        // it.
        filteredFilmsService.refreshWatchlist()
        refreshEvent.onNext(Unit)
        filteredFilmsService.start()
    }
}
