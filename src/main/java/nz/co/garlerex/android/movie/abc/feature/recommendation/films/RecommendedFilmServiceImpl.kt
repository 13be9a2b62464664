/*
 * Builds the film list for the recommendations screen. When the recommendations feature is on, it
 * zips the full film catalogue with the selected territory's recommendation list and keeps only
 * the recommended films, in recommendation order. Otherwise it falls back to now-showing films at
 * the preferred cinemas, filtered by territory and sessions. Either way, every resulting film is
 * then mutated in place to add CDN image URLs and a formatted average rating. The selected
 * territory is read once per call and becomes empty when it has no value or fails.
 */
package nz.co.garlerex.android.movie.abc.feature.recommendation.films

import com.google.inject.Inject
import io.reactivex.Single
import java.text.DecimalFormat
import java.text.Format
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get

class RecommendedFilmServiceImpl
@Inject
    constructor(
        internal val filmRepository: FilmRepository,
        private val recommendedFilmRepository: RecommendedFilmRepository,
        private val filterData: FilterData,
        private val connectivitySettings: ConnectivitySettings,
        private val featureManager: FeatureManager,
        private val cdnUrlFactory: CdnUrlHelper,
        private val sessionService: SessionService,
        internal val loyaltyService: LoyaltyService,
        private val territorySelectionRepository: TerritorySelectionRepository
    ) : RecommendedFilmService {

        override fun getRecommendedFilms(): Single<List<Film>> = getRecommendedFilms(useCache = true)

        override fun reloadRecommendedFilms(): Single<List<Film>> = getRecommendedFilms(useCache = false)

        // useCache is passed straight to filmRepository.getFilms, so reload forces a fresh
        // catalogue on both the recommendations and the now-showing path.
        private fun getRecommendedFilms(useCache: Boolean): Single<List<Film>> {
            return featureManager
                .getFeature(FeatureManager.FeatureType.RECOMMENDATIONS_FILMS)
                .flatMap { isEnabled ->
                    val territoryId = getSelectedTerritoryId()

                    // The territory id may be null here, since getSelectedTerritoryId falls back
                    // to Optional.None.
                    territoryId.map { optionalTerritory -> Pair(isEnabled, optionalTerritory.get()) }
                }
                .flatMap { (isEnabled, territoryId) ->
                    when {
                        isEnabled -> {
                            val filmsList = filmRepository.getFilms(emptyList(), useCache, loyaltyService.isMemberLoggedIn())
                            val recommendationsList = recommendedFilmRepository.getRecommendedFilms(territoryId)

                            // zip waits for both sources, and an error from either one fails the
                            // whole result.
                            Single.zip(filmsList, recommendationsList, { films, recommendations ->
                                val recommendedFilmIds = recommendations.map { it.id }
                                // Maps each recommended id to its position so the sort can follow
                                // recommendation order. Example: recommendations [B, A] give {B:0,
                                // A:1}, and films [A, B, C] filter to [A, B], which sort to [B,
                                // A]. If an id repeats, associate keeps its last index.
                                val recommendedFilmsMap = recommendedFilmIds
                                    .withIndex()
                                    .associate { it.value to it.index }

                                // Keep only recommended films, in the order of the recommendations
                                films
                                    .filter { recommendedFilmIds.contains(it.id) }
                                    .sortedBy { recommendedFilmsMap[it.id] }
                            })
                        }

                        else -> getNowShowingFilms(useCache)
                    }
                }
                .map { films ->
                    films.map { addCustomerRating(addCdnUrls(it)) }
                }
        }

        // apply mutates and returns the same Film instance. With the pattern "0.#", a rating of
        // 3.0 formats as "3" and 4.56 as "4.6". A missing rating clears averageRating to null.
        private fun addCustomerRating(film: Film) = film.apply {
            val format: Format = DecimalFormat("0.#")
            averageRating = if (customerRating?.value != null) format.format(customerRating?.value) else null
        }

        // A film passes the territory filter when no territory is selected, when its regionCode
        // matches, or when it has no regionCode. In the sort, films without a displaySequence
        // count as Int.MAX_VALUE, so they come after every sequenced film.
        private fun getNowShowingFilms(useCache: Boolean): Single<List<Film>> {
            return (sessionService.getSessions(filterData.preferredCinemaIds) as Single<List<Session>>)
                .flatMap { sessionList ->
                    val territoryId = getSelectedTerritoryId()

                    territoryId.map { optionalTerritory -> Pair(sessionList, optionalTerritory.get()) }
                }
                .flatMap { (sessionList, selectedTerritoryId) ->
                    filmRepository.getFilms(emptyList(), useCache, loyaltyService.isMemberLoggedIn())
                        .map { filmsList ->
                            val regionFilteredFilms = filmsList.filter { film ->
                                selectedTerritoryId == null || film.regionCode == selectedTerritoryId || film.regionCode == null
                            }

                            // Display sequence first, then newest opening date, then title
                            val nowShowingFilms = regionFilteredFilms
                                .filter { film -> isFilmNowShowing(film, sessionList) }
                                .sortedWith(
                                    compareBy<Film> { it.displaySequence ?: Int.MAX_VALUE }
                                        .then(compareByDescending<Film> { it.openingDate }.thenBy { it.title })
                                )

                            nowShowingFilms.map(::addCdnUrls)
                        }
                }
        }

        // Takes only the first emitted territory. An empty source or an error both become
        // Optional.None, so territory lookup never fails the outer chain.
        private fun getSelectedTerritoryId(): Single<Optional<String>> =
            territorySelectionRepository.selectedTerritoryId
                .first(Optional.None)
                .onErrorReturnItem(Optional.None)

        // A film with no cinemas is rejected at once. Otherwise all three checks must pass, and
        // they are evaluated left to right, stopping at the first false one.
        private fun isFilmNowShowing(film: Film, sessions: List<Session>): Boolean {
            if (film.cinemaIds.isEmpty()) return false

            return filmHasNonExcludedCinema(film) &&
                    filmMatchesAtLeastOnePreferredCinema(film, filterData.preferredCinemaIds) &&
                    filmHasAtLeastOneSession(film, sessions)
        }

        // True if at least one of the film's cinemas is not excluded. Example: cinemas [1, 2] with
        // excluded [1] gives true, while excluded [1, 2] gives false.
        private fun filmHasNonExcludedCinema(film: Film) =
            connectivitySettings.excludedCinemaIds.run {
                film.cinemaIds.any { cinemaId -> cinemaId !in this }
            }

        // The set of session film ids is rebuilt on every call, which means once per film being
        // checked.
        private fun filmHasAtLeastOneSession(film: Film, sessions: List<Session>) =
            sessions.map { it.filmId }.toSet().contains(film.id)

        // A null or empty preference list places no restriction, so every film passes.
        private fun filmMatchesAtLeastOnePreferredCinema(film: Film, preferredCinemaIds: List<String>?) =
            preferredCinemaIds.isNullOrEmpty() || film.cinemaIds.any {
                it in preferredCinemaIds
            }

        // Both landscape URLs use the same 800x450 size and differ only in the boolean passed to
        // createUrlForLandscapeFilmImage. The rating image URL is derived from film.rating.
        private fun addCdnUrls(film: Film): Film {
            return film.apply {
                landscapePosterUrl = cdnUrlFactory
                    .createUrlForLandscapeFilmImage(film.id, false)
                    .setSize(HORIZONTAL_IMAGE_WIDTH, HORIZONTAL_IMAGE_HEIGHT)
                    .toString()
                landscapeFallbackUrl = cdnUrlFactory
                    .createUrlForLandscapeFilmImage(film.id, true)
                    .setSize(HORIZONTAL_IMAGE_WIDTH, HORIZONTAL_IMAGE_HEIGHT)
                    .toString()
                censorRatingCdnUrl = cdnUrlFactory.createUrlForRatingImage(film.rating)
            }
        }

        companion object {
            private const val HORIZONTAL_IMAGE_WIDTH = 800
            private const val HORIZONTAL_IMAGE_HEIGHT = 450
        }
    }
