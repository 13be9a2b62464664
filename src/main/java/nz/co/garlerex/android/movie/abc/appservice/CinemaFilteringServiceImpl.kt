/*
 * Decides which cinemas the user sees and how they are grouped. One part merges cinema exclusions
 * with the region filter into one predicate, and another picks the cinema IDs to filter by from
 * filterData, using preferred cinemas first and the selected site group second. The grouping part
 * joins the cinema list with the site-group list into groups, ungrouped cinemas and favourites.
 * getSiteGroups and refreshSiteGroups differ only in the flag they pass to getCinemasSingle.
 */
package nz.co.garlerex.android.movie.abc.appservice

import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.CinemaGroupingModel
import nz.co.garlerex.android.movie.abc.models.SiteGroup
import nz.co.garlerex.android.movie.abc.predicates.CinemaFilterRegionPredicate
import nz.co.garlerex.android.movie.abc.predicates.CinemaNotExcludedPredicate
import nz.co.garlerex.android.movie.abc.utils.CinemaUtils
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity
import com.google.common.base.Predicate
import com.google.common.base.Predicates
import io.reactivex.internal.operators.single.SingleMap
import kotlin.Pair
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class CinemaFilteringServiceImpl @Inject constructor(
    private val filterData: FilterData,
    private val connectivitySettings: ConnectivitySettings,
    private val cinemaService: CinemaService,
    private val userSettings: UserSettings) : CinemaFilteringService {

    /**
     * A cinema passes only if it is not excluded and it also meets the region filter.
     */
    override fun getCinemaFilterPredicate(): Predicate<Cinema> = Predicates.and(
                CinemaNotExcludedPredicate(connectivitySettings.excludedCinemaIds.toTypedArray()),
                CinemaFilterRegionPredicate(filterData))

    /**
     * False when a site group ID is saved but no selected group is set, so filtering waits until
     * that group is known.
     */
    override fun canFilterByCinemaIds() = filterData.savedSiteGroupId.isNullOrEmpty() || filterData.selectedSiteGroup != null

    /**
     * Returns null when filtering by ID is not yet possible. Otherwise it returns the preferred
     * cinemas if there are any, then the selected group's cinema IDs, and an empty set if neither
     * exists.
     */
    override fun getEffectiveCinemaIds(): Set<String>? {
        if (!canFilterByCinemaIds()) {
            return null
        } else {
            val preferredCinemaIds = filterData.preferredCinemaIds
            if (preferredCinemaIds != null && preferredCinemaIds.isNotEmpty()) {
                // A copy, so changes to the returned set do not reach filterData's collection.
                return HashSet(preferredCinemaIds)
            } else {
                val groupIds = filterData.selectedSiteGroup
                return groupIds?.cinemaIds ?: HashSet()
            }
        }
    }

    override fun getSiteGroups(): Single<CinemaGroupingModel> {
        return getSiteGroups(true)
    }

    override fun refreshSiteGroups(): Single<CinemaGroupingModel> {
        return getSiteGroups(false)
    }

    private fun getSiteGroups(shouldFetchFavorites: Boolean): Single<CinemaGroupingModel> {
        // Zip waits for both the cinema list and the site groups, and an error from either one
        // fails the result. Each group's cinema IDs are resolved against the loaded cinemas, and
        // IDs with no matching cinema are dropped.
        val allSiteGroups = SingleMap(Singles.zip(cinemaService.getCinemasSingle(shouldFetchFavorites),
                cinemaService.siteGroups as Single<List<SiteGroupEntity>>)) { (cinemas, siteGroups): Pair<List<Cinema>, List<SiteGroupEntity>?> ->
            val groups = siteGroups!!
                    .map { siteGroup ->
                        val groupCinemas = siteGroup.cinemaIds
                                .mapNotNull { siteGroupCinemaId ->
                                    cinemas.find { cinema -> siteGroupCinemaId == cinema.id }
                                }
                        // A missing group ID or name becomes an empty string.
                        SiteGroup(
                                siteGroup.id.orEmpty(),
                                siteGroup.name.orEmpty(),
                                groupCinemas
                        )
                    }

            // cinemas that belong to no site group
            val allGroupedCinemas = groups.flatMap { it.cinemas }
            // Removes every cinema that appears in any group, matched by equality.
            val ungroupedCinemas = cinemas - allGroupedCinemas

            // distinct keeps one copy of a favourite cinema even if it is in two groups, for
            // example a cinema listed in groups 1 and 2.
            val favouriteCinemas = (groups.flatMap { it.cinemas } + ungroupedCinemas)
                    .filter { CinemaUtils.isFavourite(userSettings, it.id) }
                    .distinct()

            CinemaGroupingModel(groups, ungroupedCinemas, favouriteCinemas)
        }

        return allSiteGroups
    }

}
