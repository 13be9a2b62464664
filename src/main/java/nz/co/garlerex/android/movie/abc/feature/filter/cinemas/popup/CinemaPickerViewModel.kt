/*
 * Backs the cinema picker popup. It loads cinemas and site groups together, expands them into
 * rows, and sorts those rows into a master list. It then filters the master list by search text
 * into an observable list that the view binds to. start seeds checkedIds from filterData and loads
 * only if nothing is displayed, and stop writes the selection back. A failed load shows a retry
 * snackbar that reloads, and each filter pass recomputes the section headers and the empty flag.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.cinemas.popup

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList

import com.android.volley.VolleyError
import com.google.android.material.snackbar.Snackbar
import com.google.inject.Inject

import java.util.concurrent.Executors

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.binding.snackbar.BindingSnackbar
import nz.co.garlerex.android.movie.abc.binding.snackbar.ObservableBindingSnackbar
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.cinemas.SiteGroupRepository
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.predicates.CinemaTextPredicate
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.utils.CinemaUtils
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity

import org.jdeferred.android.AndroidDeferredManager

import com.google.common.base.Predicate
import kotlin.Pair
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import android.text.TextUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class CinemaPickerViewModel @Inject constructor(private val cinemaService: CinemaService,
                                                private val siteGroupRepository: SiteGroupRepository,
                                                private val filterData: FilterData,
                                                private val userSettings: UserSettings,
                                                private val stringResources: StringResources) : ICinemaPickerViewModel {

    override val loading = ObservableBoolean(true)
    override val empty = ObservableBoolean(false)
    override val retryMessage = ObservableBindingSnackbar()
    override val anyCinemasSelected = ObservableBoolean(false)
    override val shouldShowSectionHeaders = ObservableBoolean(false)

    override val cinemasToDisplay: ObservableList<CinemaPickerItemModel> = ObservableArrayList<CinemaPickerItemModel>()
    override val checkedIds: ObservableList<String> = ObservableArrayList<String>()
    override val favouritesHeaderText = ObservableField<String>()
    override val othersHeaderText = ObservableField<String>()

    /**
     * This is the full sorted master list. cinemasToDisplay is always rebuilt from it by
     * applySearchFilter.
     */
    private val cinemaPickerItemModels = ArrayList<CinemaPickerItemModel>()

    private val deferredManager = AndroidDeferredManager(Executors.newCachedThreadPool())

    /**
     * Null means no query, so every row is displayed.
     */
    private var searchPredicate: CinemaPickerTextPredicate? = null

    init {
        favouritesHeaderText.set(stringResources.getString(R.string.list_cinema_favourites_heading))
    }

    private fun applySearchFilter() {
        cinemasToDisplay.clear()

        val localSearchPredicate = this.searchPredicate

        // Rows are kept when the predicate's apply returns true. With no predicate, the whole
        // master list is used.
        val result = localSearchPredicate?.run {
            cinemaPickerItemModels.filter { apply(it) }
        } ?: cinemaPickerItemModels

        cinemasToDisplay.addAll(result)

        updateHeaders()

        empty.set(cinemasToDisplay.isEmpty())
    }

    private fun getSiteGroupsWithCache(): Single<List<SiteGroupEntity>> {
        return siteGroupRepository.getSiteGroups(true)
    }

    private fun loadData(refresh: Boolean, showLoadingIndicator: Boolean) {
        val cinemasSingle = cinemaService.getCinemasSingle(refresh)
        val siteGroupsSingle = getSiteGroupsWithCache()

        // zip emits only when both sources succeed, and a failure in either goes to the error
        // handler. Loading runs on the io scheduler, and the bound fields are updated on the main
        // thread.
        Single.zip(cinemasSingle, siteGroupsSingle, { cinemas, siteGroups -> Pair(cinemas, siteGroups) })
                .doOnSubscribe {
                    // When showLoadingIndicator is false the flag is left as it is, but both
                    // success and error clear it.
                    if (showLoadingIndicator) {
                        loading.set(true)
                    }
                }
                .doOnSuccess { loading.set(false) }
                .doOnError { loading.set(false) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy({ throwable ->
                    showRetryMessage(TaskSuccessState.from(VolleyError(throwable)))
                }, {
                    val (cinemas, availableSiteGroups) = it
                    prepareList(cinemas, availableSiteGroups!!)
                })
    }

    private fun prepareList(cinemas: List<Cinema>, availableSiteGroups: List<SiteGroupEntity>) {
        cinemaPickerItemModels.clear()

        // Each cinema gets one row per site group whose cinemaIds hold its id, or one ungrouped
        // row if no group holds it. A favourite cinema also gets an extra favourite row. For
        // example, a favourite cinema that is in two groups yields three rows.
        cinemas.forEach { cinema ->
            var currentCinema = false
            availableSiteGroups.forEach { siteGroup ->
                if (siteGroup.cinemaIds.contains(cinema.id)) {
                    cinemaPickerItemModels.add(CinemaPickerItemModel(siteGroup, cinema))
                    currentCinema = true
                }
            }

            if (!currentCinema) {
                cinemaPickerItemModels.add(CinemaPickerItemModel(cinema = cinema))
            }

            if (CinemaUtils.isFavourite(userSettings, cinema.id)) {
                cinemaPickerItemModels.add(CinemaPickerItemModel(cinema = cinema, isFavourite = true))
            }
        }

        // The sort uses CinemaPickerItemModel.compareTo, so favourite rows come first.
        cinemaPickerItemModels.sort()

        applySearchFilter()
    }

    private fun showRetryMessage(state: TaskSuccessState) {
        // Bad data and server errors ask the user to contact the cinema. Every other state asks
        // them to check the connection.
        val stringId = when (state) {
            TaskSuccessState.FailedBadData, TaskSuccessState.FailedServerError -> R.string.list_empty_problem_contact_cinema
            else -> R.string.list_empty_check_connection
        }

        val snackbar = BindingSnackbar.builder(stringId, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.label_retry) { view -> retry() }
                .build()
        retryMessage.set(snackbar)
    }

    private fun updateHeaders() {
        // Ungrouped and favourite rows add null, so null counts as one group key. The set is empty
        // only when no rows are displayed, so headers show exactly when the list has rows.
        val availableSiteGroupIds = HashSet<String?>()
        var anyUnaccountedCinemas = false
        cinemasToDisplay.forEach { (siteGroup, _, isFavourite) ->
            availableSiteGroupIds.add(siteGroup?.id)
            if (isFavourite) {
                anyUnaccountedCinemas = true
            }
        }

        if (availableSiteGroupIds.isEmpty() && !anyUnaccountedCinemas) {
            shouldShowSectionHeaders.set(false)
        } else {
            shouldShowSectionHeaders.set(true)
        }

        // Favourite rows always add the null key. A size of 1 therefore means every displayed row
        // is a favourite or ungrouped row, and the others header reads as all cinemas. With two
        // keys it reads other cinemas.
        if (anyUnaccountedCinemas) {
            if (availableSiteGroupIds.size == 1) {
                othersHeaderText.set(stringResources.getString(R.string.list_cinema_all_cinemas_heading))
            } else {
                othersHeaderText.set(stringResources.getString(R.string.label_other_cinemas))
            }
        } else if (availableSiteGroupIds.size == 1) {
            // There are no favourites and only one group key, so no others header is needed.
            othersHeaderText.set("")
        } else {
            othersHeaderText.set(stringResources.getString(R.string.label_other_cinemas))
        }
    }

    override fun clearSelection() {
        selectionChanged(mutableListOf())
    }

    override fun retry() {
        // This reloads without forcing a refresh, but it does show the loading indicator.
        loadData(false, true)
    }

    override fun selectionChanged(checkedIds: Collection<String>) {
        this.checkedIds.clear()
        this.checkedIds.addAll(checkedIds)
        // The flag is read from the argument, which has the same contents as the list just copied.
        anyCinemasSelected.set(checkedIds.isNotEmpty())
    }

    override fun start() {
        // preferredCinemaIds must be non-null, because !! throws otherwise.
        val selectedCinemaIds = filterData.preferredCinemaIds!!
        selectionChanged(selectedCinemaIds)
        // Rows already displayed are reused. A search that matched nothing also leaves the list
        // empty and triggers a load.
        if (cinemasToDisplay.isEmpty()) {
            loadData(true, true)
        }
    }

    override fun stop() {
        // This assigns the observable list itself, not a copy of its contents.
        filterData.preferredCinemaIds = checkedIds
    }

    override fun updateSearchQuery(query: String) {
        // An empty query removes filtering, so the full list is shown.
        if (TextUtils.isEmpty(query)) searchPredicate = null
        else searchPredicate = CinemaPickerTextPredicate(query)
        applySearchFilter()
    }

    class CinemaPickerTextPredicate(query: String) : Predicate<CinemaPickerItemModel> {

        private val cinemaTextPredicate: CinemaTextPredicate? = if (!TextUtils.isEmpty(query)) {
            CinemaTextPredicate(query)
        } else {
            null
        }

        /**
         * With a query set, favourite rows never match, so searching hides the favourites section.
         * Every other row is matched by CinemaTextPredicate against its cinema.
         */
        override fun apply(model: CinemaPickerItemModel): Boolean {
            var matchesSearch = true
            cinemaTextPredicate?.let {
                // Exclude some results from text searching
                matchesSearch = matchesSearch && !model.isFavourite && it.apply(model.cinema)
            }
            return matchesSearch
        }
    }
}
