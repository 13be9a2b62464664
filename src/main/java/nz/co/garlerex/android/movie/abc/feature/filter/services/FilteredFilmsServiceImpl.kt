/*
 * Builds two RxJava film streams: a filtered and sorted film list, and the films on the member's
 * watch list. Filter changes and start() or refresh() calls go through filteredRefreshEvent, which
 * reloads films for the selected cinemas. Those films are then filtered by territory and
 * attributes and sorted. The list is joined with the watch-list ids to set each film's bookmark
 * flag, but only when the watch-list feature, a logged-in member and the setting all allow it. A
 * logout event on the bus triggers a reload.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services

import com.google.inject.Inject
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.withLatestFrom
import io.reactivex.subjects.PublishSubject
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FilmSortOrder
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.LoyaltyMemberLoggedOutEvent
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel
import nz.co.garlerex.android.movie.abc.feature.filter.repositories.FilterRepository
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListRepository
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.ResultData
import nz.co.garlerex.android.movie.abc.utils.ResultStateError
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.abc.utils.get
import timber.log.Timber
import com.squareup.otto.Subscribe

/**
 * The streams rely on declaration order, because properties are set top to bottom: loadEvent comes
 * before filteredRefreshEvent, and availableWatchListOptionalStream comes before filteredFilms and
 * watchList. A stream moved above the stream it reads would not find it set.
 */
class FilteredFilmsServiceImpl @Inject constructor(
    private val filmRepository: FilmRepository,
    bus: BusInterface,
    filterRepository: FilterRepository,
    private val loyaltyService: LoyaltyService,
    private val watchListRepository: WatchListRepository,
    private val featureManager: FeatureManager,
    private val loyaltySettings: LoyaltySettings,
    private val territorySelectionRepository: TerritorySelectionRepository,
) : FilteredFilmsService {

    /**
     * As a PublishSubject it keeps no value, so a start() or refresh() made before filteredFilms
     * has a subscriber is lost, not replayed.
     */
    private val loadEvent = PublishSubject.create<Boolean>()

    init {
        // Registers for the Otto logout event; loadEvent is declared above this block, so it is
        // already set if refresh() is reached through the bus.
        bus.register(this)
    }

    /**
     * Each filter emission becomes (filter, false). Each loadEvent emission is paired with the
     * current filter, and is dropped if the filter has not emitted yet. Example: refresh() yields
     * (currentFilter, true).
     */
    private val filteredRefreshEvent: Observable<Pair<FilterDataModel, Boolean>> =
        filterRepository.filter.map {
            it to false
        }.mergeWith(loadEvent.withLatestFrom(filterRepository.filter).map { (isForced, filter) ->
            filter to isForced
        })

    /**
     * Any repository error is replaced by WatchListFailedAddError, so callers see one error type
     * and the original cause is not passed on.
     */
    override fun addToWatchList(filmId: String): Completable =
        watchListRepository.add(filmId).onErrorResumeNext { Completable.error(WatchListFailedAddError()) }

    /**
     * Returns the shared stream, so every caller sees the same results from one upstream chain.
     */
    override fun getFilteredFilms(): Observable<ResultData<List<Film>>> =
        filteredFilms

    override fun getWatchList(): Observable<ResultData<List<Film>>> =
        watchList

    /**
     * Otto calls this on logout, so films are fetched again and loyaltyService.isMemberLoggedIn is
     * read anew for that fetch.
     */
    @Subscribe
    fun onLoyaltyMemberLoggedOut(event: LoyaltyMemberLoggedOutEvent) {
        refresh()
    }

    override fun refresh() {
        // Sends true into filteredRefreshEvent; filteredFilms negates it, so getFilms receives
        // false for this reload.
        loadEvent.onNext(true)
        filmRepository.allFilms
    }

    override fun refreshWatchlist() {
        // Errors from the feature check are only logged and are not rethrown.
        featureManager.getFeature(FeatureManager.FeatureType.WATCHLIST).subscribeBy(
            onError = {
                Timber.e(it)
            },
            onSuccess = {
                if (it) {
                    // These are the same three conditions as availableWatchListOptionalStream; the
                    // repository is refreshed only when the feature result and both of these hold.
                    if (loyaltyService.isMemberLoggedIn && loyaltySettings.watchlistEnabled()) {
                        watchListRepository.refresh()
                    }
                }
            })
    }

    override fun removeFromWatchList(filmId: String): Completable =
        watchListRepository.remove(filmId).onErrorResumeNext { Completable.error(WatchListFailedRemoveError()) }

    override fun start() {
        // Sends false, which filteredFilms negates, so this load passes true to getFilms.
        loadEvent.onNext(false)
    }

    /**
     * Login and the setting are read once, when the feature result arrives. If all three hold, the
     * repository's watch-list results are wrapped; otherwise a single Optional.None is emitted.
     * filteredFilms and watchList each subscribe to this stream separately.
     */
    private val availableWatchListOptionalStream: Observable<Optional<ResultData<List<String>>>> =
        featureManager.getFeature(FeatureManager.FeatureType.WATCHLIST).flatMapObservable { isAvailable ->
            if (isAvailable && loyaltyService.isMemberLoggedIn && loyaltySettings.watchlistEnabled()) {
                watchListRepository.watchlist.map { resultData -> resultData.asOptional() }
            } else {
                Observable.just<Optional<ResultData<List<String>>>>(Optional.None)
            }
        }

    private fun filterAndSortFilms(
        films: List<Film>,
        filter: FilterDataModel,
        selectedTerritory: String?
    ): List<Film> {
        // return if there is no data to be filtered
        if (films.isEmpty()) {
            return emptyList()
        }

        // Filter by territory
        val territoryFilteredFilms = films.filter {
            // A null territory keeps every film. Otherwise, films of that region and films with no
            // region are kept. Example: territory "X" keeps regions "X" and null but drops "Y".
            selectedTerritory == null || it.regionCode == selectedTerritory || it.regionCode == null
        }

        // Filter by attribute
        val mediaFilteredFilms =
            territoryFilteredFilms.filter { filterByAttributes(it, filter.attributeShortNames?.toSet()) }

        // Sort by request order specify
        return sortFilms(mediaFilteredFilms, filter.sortingType)
    }

    /**
     * Example: applied {"3D"} matches a film if any of its links carries "3D", such as ["IMAX",
     * "3D"]. A null or empty set matches every film.
     */
    private fun filterByAttributes(
        film: Film,
        appliedAttributes: Set<String>?
    ): Boolean {
        // return true, if there are no attributes to filter by, otherwise
        // return true if film has at least one of the specified attributes
        return appliedAttributes.isNullOrEmpty() ||
            film.cinemaAttributeLinks.any { it.attributeShortNames.any { appliedAttributes.contains(it) } }
    }

    /**
     * Title comparisons use the lower-cased, trimmed title, so " beta" sorts after "Alpha". A null
     * sort order leaves the list as given.
     */
    private fun sortFilms(films: List<Film>, filmSortOrder: FilmSortOrder?): List<Film> =
        when (filmSortOrder) {
            // Lowest displaySequence first, with ties broken by title.
            FilmSortOrder.SEQUENCE -> {
                films.sortedWith(
                    compareBy<Film> { it.displaySequence }.thenBy { it.title.lowercase().trim() })
            }
            // Newest openingDate first, with the same title tie-break.
            FilmSortOrder.RELEASE_DATE_NEWEST_FIRST -> {
                films.sortedWith(
                    compareByDescending<Film> { it.openingDate }.thenBy { it.title.lowercase().trim() })
            }
            FilmSortOrder.ALPHA_A_Z -> {
                films.sortedBy { it.title.lowercase().trim() }
            }
            FilmSortOrder.ALPHA_Z_A -> {
                films.sortedByDescending { it.title.lowercase().trim() }
            }
            else -> films
        }

    /**
     * combineLatest emits only once both sides have emitted, then again on each later value from
     * either side. share() lets all subscribers use one upstream, and doOnSubscribe after it logs
     * each subscriber.
     */
    private val filteredFilms: Observable<ResultData<List<Film>>> = Observables.combineLatest(
        filteredRefreshEvent
            .withLatestFrom(territorySelectionRepository.selectedTerritoryId)
            .switchMap { (filterInfo, selectedTerritoryId) ->
                val filters = filterInfo.first
                // The pair's flag is negated, so filter changes and start() pass true to getFilms,
                // and refresh() passes false.
                val isForced = !filterInfo.second
                // switchMap drops a fetch still in progress when a newer event arrives. Events
                // before the territory id has emitted are dropped. Each fetch emits Loading, then
                // Success or an Error state caught here, so the outer stream keeps running. The
                // Idle start lets combineLatest emit before any load.
                filmRepository.getFilms(
                    filters.selectedCinemaIds?.toList() ?: emptyList(),
                    isForced,
                    loyaltyService.isMemberLoggedIn
                ).map { films ->
                    ResultData<List<Film>>(
                        ResultStateSuccess, filterAndSortFilms(films, filters, selectedTerritoryId.get())
                    )
                }.toObservable()
                    .startWith(ResultData<List<Film>>(ResultStateLoading, null))
                    .onErrorReturn { ResultData<List<Film>>(ResultStateError(it), null) }
            }
            .startWith(ResultData<List<Film>>(ResultStateIdle, null)),
        // Ignore watchlist results that are still loading
        availableWatchListOptionalStream.filter { it.get()?.state != ResultStateLoading }
    ) { films, watchlistResultData ->
        val films2 = films.data
        // Optional.None leaves films untouched. A present result whose data is null yields an
        // empty list, so every film is marked not bookmarked.
        val hasWatchList = watchlistResultData.get() != null
        val watchList = watchlistResultData.get()?.data ?: emptyList()

        if (hasWatchList) {
            // Sets isBookmarked on the Film objects as received from getFilms, keeping the film
            // result's state.
            ResultData(
                films.state,
                films2?.map { film ->
                    film.isBookmarked = watchList.contains(film.id)
                    film
                },
            )
        } else {
            films
        }
    }
        .share()
        .doOnSubscribe { Timber.d("subscribe subscribe") }

    // The watch list's states are mapped one after the other, so a late film fetch for an earlier
    // state (loading) cannot follow the loaded list and empty it again.
    private val watchList: Observable<ResultData<List<Film>>> = availableWatchListOptionalStream
        .withLatestFrom(territorySelectionRepository.selectedTerritoryId)
        .concatMapSingle { (watchListResultOptional, selectedTerritoryId) ->
            filmRepository.getFilms(
                emptyList(),
                true,
                loyaltyService.isMemberLoggedIn)
                .map { films ->
                    val watchListResultData = watchListResultOptional.get()
                        ?: ResultData<List<String>>(
                            ResultStateSuccess,
                            emptyList())

                    // Walks the watch-list ids in their order and, for each id, takes the first
                    // film in the allowed territory with that id; ids with no such film are
                    // dropped. Example: ids ["a", "b"] with only "b" present give [b].
                    // Optional.None becomes a Success with an empty list.
                    val filteredFilmList = watchListResultData.data?.mapNotNull { filmId ->
                        films.filter { film ->
                            selectedTerritoryId.get() == null ||
                                    film.regionCode == selectedTerritoryId.get() ||
                                    (film.regionCode == null)
                        }.firstOrNull { it.id == filmId }?.let {
                            it.isBookmarked = true
                            it
                        }
                    } ?: emptyList()

                    // The state comes from the watch-list result, so a loading or error state is
                    // passed on with whatever films its data produced.
                    ResultData(
                        watchListResultData.state,
                        filteredFilmList
                    )
                }
        }
}
