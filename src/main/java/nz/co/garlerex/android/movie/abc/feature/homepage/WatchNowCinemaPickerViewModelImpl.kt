/*
 * Builds a searchable, grouped list of cinemas and lets the user pick a preferred cinema.
 * initialize combines a debounced search query, the site-group model from the filtering service
 * and the current preferred cinema. On each combined value it rebuilds an "other" section, the
 * named site groups and a favourites section, then pushes them into siteGroupsView. Clicking a
 * cinema saves it through the watch-now service and emits dismissEvent on success, and failures on
 * either path become a connection or a generic error message. The BehaviorSubjects replay the
 * latest state to late subscribers, and every subscription shares one CompositeDisposable.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage

import androidx.lifecycle.ViewModel
import com.android.volley.NoConnectionError
import com.android.volley.TimeoutError
import com.google.inject.Inject
import com.google.common.base.Optional
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.CinemaFilteringService
import nz.co.garlerex.android.movie.abc.appservice.CinemaPickerSearchFilter
import nz.co.garlerex.android.movie.abc.appservice.CinemaPickerSearchFilterImpl
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.CinemaGroupingModel
import timber.log.Timber

class WatchNowCinemaPickerViewModelImpl @Inject constructor(
    private val watchNowService: WatchNowService,
    private val stringResources: StringResources,
    private val cinemaFilteringService: CinemaFilteringService) : ViewModel(), WatchNowCinemaPickerViewModel
{
    // Without JvmName the property getter would compile to getSiteGroupsView(), clashing with the
    // overriding function of the same JVM signature; the same applies to the three properties
    // below.
    @get:JvmName("siteGroupsViewSubject")
    val siteGroupsView: BehaviorSubject<List<CinemaPickerSiteGroupViewData>> = BehaviorSubject.create()
    @get:JvmName("isLoadingSubject")
    val isLoading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(true)
    @get:JvmName("errorSubject")
    val error: BehaviorSubject<String> = BehaviorSubject.create()
    @get:JvmName("dismissEventSubject")
    val dismissEvent: BehaviorSubject<Unit> = BehaviorSubject.create()

    override fun getSiteGroupsView(): Observable<List<CinemaPickerSiteGroupViewData>> = siteGroupsView

    override fun isLoading(): Observable<Boolean> = isLoading

    override fun getError(): Observable<String> = error

    override fun getDismissEvent(): Observable<Unit> = dismissEvent
    private val disposables = CompositeDisposable()
    // Defaults to an empty query so the first list is built 250 ms after initialize, without any
    // typing.
    private val currentSearchQuery: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    private val searchFilter: CinemaPickerSearchFilter = CinemaPickerSearchFilterImpl()

    // Yields zero or one section, so the favourites heading appears only when at least one
    // favourite matches the query.
    private fun getFavouriteSiteGroups(model: CinemaGroupingModel, searchQuery: String, selectedCinemaId: String?): List<CinemaPickerSiteGroupViewData> {
        val matchingFavourites = model.favouriteCinemas
                .filter { cinema -> searchFilter.doesCinemaMatchSearchQuery(cinema, searchQuery) }
        val favourites = matchingFavourites
                .map { cinema -> CinemaPickerViewData(cinema.id, cinema.name, isSelected = selectedCinemaId == cinema.id) }
                .sortedBy { it.name.lowercase() }

        return if (favourites.isEmpty())
        {
            emptyList()
        }
        else
        {
            val favouriteHeading = stringResources.getString(R.string.list_cinema_favourites_heading)
            listOf(
                CinemaPickerSiteGroupViewData(
                    favouriteHeading,
                    favourites))
        }
    }

    // Cinemas are filtered inside each group before empty groups are dropped, so a group vanishes
    // when none of its cinemas match; both groups and cinemas sort case-insensitively, so "b" and
    // "A" order as "A", "b".
    private fun getNormalSiteGroups(model: CinemaGroupingModel, searchQuery: String, selectedCinemaId: String?): List<CinemaPickerSiteGroupViewData>
    {
        val matchingSiteGroups = model.siteGroups
                .map { group -> group.copy(cinemas = group.cinemas.filter { searchFilter.doesCinemaMatchSearchQuery(it, searchQuery) } ) }
                .filter { group -> group.cinemas.isNotEmpty() }
        return matchingSiteGroups
                .map { group ->
                    val groupCinemas: List<CinemaPickerViewData> = group
                            .cinemas
                            .map {
                                    cinema -> CinemaPickerViewData(cinema.id, cinema.name, isSelected = selectedCinemaId == cinema.id) }
                            .sortedBy { it.name.lowercase() }

                    CinemaPickerSiteGroupViewData(group.name, groupCinemas)
                }
                .sortedBy { it.name.lowercase() }
    }

    private fun getOtherSiteGroup(model: CinemaGroupingModel, searchQuery: String, selectedCinemaId: String?): List<CinemaPickerSiteGroupViewData>
    {
        // With at most one other non-empty section the remaining cinemas are shown as "all cinemas"
        val siteGroupsWithContent = model.siteGroups.count { it.cinemas.isNotEmpty() } + if (model.favouriteCinemas.isNotEmpty()) 1 else 0
        // The count uses the unfiltered model, so the heading does not change while searching. For
        // example, two non-empty site groups and no favourites give 2 and the "other cinemas"
        // label, while one group and no favourites give 1 and the "all cinemas" label.
        val otherHeading =  if (siteGroupsWithContent == 0 || siteGroupsWithContent == 1)
        {
            stringResources.getString(R.string.list_cinema_all_cinemas_heading)
        }
        else
        {
            stringResources.getString(R.string.label_other_cinemas)
        }

        val otherCinemas: List<CinemaPickerViewData> = model.cinemasWithoutSiteGroup
                .filter { cinema -> searchFilter.doesCinemaMatchSearchQuery(cinema, searchQuery) }
                .map { cinema ->
                    CinemaPickerViewData(cinema.id, cinema.name, isSelected = selectedCinemaId == cinema.id) }
                .sortedBy { it.name.lowercase() }

        // No matching ungrouped cinemas means no section at all, rather than a heading with an
        // empty list.
        return if (otherCinemas.isEmpty())
        {
            emptyList()
        }
        else
        {
            listOf(CinemaPickerSiteGroupViewData(otherHeading, otherCinemas))
        }
    }

    override fun initialize()
    {
        // Clearing drops subscriptions from an earlier call so only one pipeline feeds the
        // subjects, while the container stays usable for the new one.
        if (!disposables.isDisposed)
        {
            disposables.clear()
        }
        isLoading.onNext(true)

        // Lowercasing and trimming before distinctUntilChanged means "Abc " followed by "abc" does
        // not rebuild the list.
        val debouncedSearch = currentSearchQuery
                .map { query: String -> query.lowercase().trim() }
                .debounce(250, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
        // The Single emits once, so later rebuilds come only from query or preferred-cinema
        // changes, and combineLatest waits until all three sources have emitted. Sections are
        // ordered other, then named groups, then favourites. Loading is switched off in onNext
        // because this stream does not complete on its own, so doFinally runs only on error or
        // disposal. A missing preferred cinema gives a null id, so no row is marked selected.
        val cinemaGroupingModel = (cinemaFilteringService.siteGroups as Single<CinemaGroupingModel>).toObservable()
        // Rebuilds the picker whenever the search text, the site groups or the preferred cinema change
        val disposable = Observables.combineLatest(debouncedSearch, cinemaGroupingModel, watchNowService.preferredCinema as Observable<Optional<Cinema>>)
                .doFinally { isLoading.onNext(false) }
                .subscribeBy(
                        onNext =  { (searchQuery, groupingModel, optionalPreferredCinema) ->
                            val selectedCinemaId = if (optionalPreferredCinema.isPresent) optionalPreferredCinema.get().id else null

                            val siteGroups = getNormalSiteGroups(groupingModel, searchQuery, selectedCinemaId)
                            val favouriteGroups = getFavouriteSiteGroups(groupingModel, searchQuery, selectedCinemaId)
                            val otherSiteGroups = getOtherSiteGroup(groupingModel, searchQuery, selectedCinemaId)
                            val newGroups = otherSiteGroups + siteGroups + favouriteGroups
                            isLoading.onNext(false)
                            siteGroupsView.onNext(newGroups)
                        },
                        onError = { throwable ->
                            Timber.d(throwable)
                            if (throwable is NoConnectionError || throwable is TimeoutError)
                            {
                                // Volley reports missing network and timeouts with these two
                                // types, which map to the check-connection message. After any
                                // error the subscription ends, and the list stops updating until
                                // initialize runs again.
                                error.onNext(stringResources.getString(R.string.list_empty_check_connection))
                            }
                            else
                            {
                                // Any other failure, including ones not from Volley, gets the
                                // generic message.
                                error.onNext(stringResources.getString(R.string.list_empty_problem_contact_cinema))
                            }
                        }
                )

        // Registered so that onCleared or a later initialize disposes it.
        disposables.add(disposable)
    }

    // Saves the chosen cinema and closes the picker only once the save completes; an error leaves
    // the picker open with a message.
    override fun onCinemaClicked(cinema: CinemaPickerViewData)
    {
        // Loading shows while the save is in flight, and doFinally hides it again on completion,
        // error or disposal.
        val setCinemaDisposable = watchNowService.setPreferredCinema(cinema.id)
                .doOnSubscribe { isLoading.onNext(true) }
                .doFinally { isLoading.onNext(false) }
                .subscribeBy(
                        onComplete = { dismissEvent.onNext(Unit) },
                        onError = { throwable ->
                            Timber.d(throwable)

                            if (throwable is NoConnectionError || throwable is TimeoutError)
                            {
                                error.onNext(stringResources.getString(R.string.list_empty_check_connection))
                            }
                            else
                            {
                                error.onNext(stringResources.getString(R.string.list_empty_problem_contact_cinema))
                            }
                        })

        // Each click adds its own disposable; they are released only by a later initialize or by
        // onCleared.
        disposables.add(setCinemaDisposable)
    }

    public override fun onCleared()
    {
        super.onCleared()
        // Disposes every active subscription, including an unfinished save, so no subject is
        // updated after the ViewModel is cleared.
        disposables.clear()
    }

    // Raw text is pushed as typed; normalising and debouncing happen in the pipeline set up by
    // initialize.
    override fun setSearchQuery(query: String) = currentSearchQuery.onNext(query)
}
