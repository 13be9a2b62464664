/*
 * Serves concession tabs for a cinema, either from the local concession store while a shared
 * refresh timer has not expired, or by requesting them from the mobile API, mapping them and
 * writing them back to the store. The discount availability calls replace an in-memory discount
 * list. A later concession fetch uses that list to strip unavailable discounts from each item, so
 * the order of calls changes what the tabs contain. Network results are Singles built from
 * operator classes, so no request, filtering or caching happens until one is subscribed.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

import com.android.volley.VolleyError
import com.google.inject.Inject
import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest
import nz.co.garlerex.android.movie.abc.appservice.mappers.ConcessionTabMapper
import nz.co.garlerex.android.movie.abc.dataprovider.data.ConcessionData
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi
import nz.co.garlerex.android.movie.abc.utils.Timeout
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.mobileApi.models.DiscountAvailabilityItem
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionItemsGroupedByTabsResponse
import nz.co.garlerex.android.movie.mobileApi.models.GetConcessionsRequest
import nz.co.garlerex.android.movie.mobileApi.models.GetDiscountAvailabilityResponse
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single

class ConcessionsRepositoryImpl @Inject constructor(private val concessionData: ConcessionData,
                                                    private val mobileApi: MobileApi,
                                                    private val restTicketingApi: IRestTicketingApi,
                                                    private val concessionTabMapper: ConcessionTabMapper,
                                                    timeoutFactory: TimeoutFactory,
                                                    private val connectivitySettings: ConnectivitySettings) : ConcessionsRepository {
    /**
     * One timer covers cached tabs for every cinema key, and it is started again after any
     * successful fetch, so fetching one cinema also resets the age checked for others.
     */
    private val cacheTimeout: Timeout = timeoutFactory.create()

    /**
     * Filled only by the two discount availability calls; while it is empty, concession fetches
     * pass every discount through unfiltered.
     */
    private val discounts = ArrayList<DiscountAvailabilityItem>()

    /**
     * Returns null when the store has nothing for the key, when the timer reports expiry, or when
     * the store throws NoDataAvailableException, so callers treat null as a miss.
     */
    private fun getConcessionTabsForCinemaInCache(cinemaKey: String): List<ConcessionTab>? {
        var tabs: List<ConcessionTab>? = null
        if (concessionData.hasConcessionDataForCinema(cinemaKey) && !cacheTimeout.hasTimedOut(connectivitySettings.dataRefreshMinutes)) {
            try {
                tabs = concessionData.getConcessionTabsForCinema(cinemaKey)
            } catch (e: NoDataAvailableException) {
                // nothing cached after all; fall back to null
            }
        }
        return tabs
    }

    override fun clearCache() {
        concessionData.clear()
    }

    override fun getConcessionTabsForCinema(cinemaId: String, useCache: Boolean, sessionId: String?, cinemaOperatorCode: String?): Single<List<ConcessionTab>> {
        // A null operator code is sent as an empty string, but the key below uses string
        // concatenation, where Kotlin renders null as "null", e.g. "C1" + null gives "C1null".
        val request = GetConcessionsRequest(cinemaId, sessionId, connectivitySettings.clientId, cinemaOperatorCode ?: "")
        val cinemaKey = cinemaId + cinemaOperatorCode

        if (useCache) { // Check cache if allowed.
            // A hit returns at once, without contacting the API or starting the timer.
            getConcessionTabsForCinemaInCache(cinemaKey)?.let { return Single.just(it) }
        }

        val mappedTabs = SingleMap(mobileApi.getConcessions(request)) { response: GetConcessionItemsGroupedByTabsResponse ->
            if (response.responseCode != 0) {
                // Throwing inside the map makes the returned Single emit this error, so nothing is
                // stored and the timer is not started.
                throw VolleyError(response.errorDescription)
            }

            // filter out discounts that aren't available from the list of discounts returned
            if (discounts.isNotEmpty()) {
                val availableDiscounts = discounts.filter { it.isAvailable }
                // Example: discounts A (available) and B (unavailable) give the set {A}; an item
                // offering A and B keeps only A, and an item whose discount list is null keeps
                // null.
                val availableDiscountCodes = availableDiscounts.map { it.code }.toSet()

                val filteredTabs = response.concessionTabs.map { tab ->
                    val filteredItems = tab.concessionItems?.map { item ->
                        val filteredDiscounts = item.discountsAvailable?.filter { availableDiscountCodes.contains(it.code) }
                        item.copy(discountsAvailable = filteredDiscounts)
                    }

                    return@map tab.copy(concessionItems = filteredItems)
                }

                concessionTabMapper.mapList(filteredTabs.toList())
            } else {
                concessionTabMapper.mapList(response.concessionTabs.asList())
            }
        }
        val cachedTabs = SingleMap(mappedTabs) { tabs: List<ConcessionTab> ->
            concessionData.setConcessionTabsForCinema(cinemaId + cinemaOperatorCode, tabs)
            tabs
        }
        // The timer starts only after the tabs are mapped and stored, so a failed fetch leaves the
        // timer as it was.
        return SingleDoOnSuccess(cachedTabs) { cacheTimeout.start() }
    }

    override fun getConcessionTabsForCinemaSync(cinemaId: String, sessionId: String?): List<ConcessionTab>? {
        // Reads the store without any network call, keyed by cinemaId followed by sessionId; null
        // means there is no fresh entry.
        return getConcessionTabsForCinemaInCache(cinemaId + sessionId)
    }

    override fun getDiscountAvailabilityForCinema(cinemaId: String): Single<List<DiscountAvailabilityItem>> {
        return SingleMap(mobileApi.getDiscountAvailabilityForCinema(cinemaId)) { response: GetDiscountAvailabilityResponse ->
            if (response.responseCode == 0) {
                // Replaces the shared list, so the next concession fetch filters against this
                // availability.
                discounts.apply {
                    clear()
                    addAll(response.discountAvailabilities)
                }
                response.discountAvailabilities.toList()
            } else if (response.responseCode == 404) {
                // A 404 is treated as having no discounts: the shared list is emptied, which turns
                // filtering off, and an empty list is emitted instead of an error.
                discounts.clear()
                emptyList<DiscountAvailabilityItem>()
            } else {
                throw VolleyError(response.errorDescription)
            }
        }
    }

    override fun getDiscountAvailabilityForSession(cinemaId: String, userSessionId: String): Single<List<DiscountAvailabilityItem>> {
        // Same handling as the cinema-level call, but the shared list then holds availability for
        // this user session.
        return SingleMap(mobileApi.getDiscountAvailabilityForSession(cinemaId, userSessionId)) { response: GetDiscountAvailabilityResponse ->
            if (response.responseCode == 0) {
                discounts.apply {
                    clear()
                    addAll(response.discountAvailabilities)
                }
                response.discountAvailabilities.toList()
            } else if (response.responseCode == 404) {
                discounts.clear()
                emptyList<DiscountAvailabilityItem>()
            } else {
                throw VolleyError(response.errorDescription)
            }
        }
    }

    /**
     * Passes the request unchanged to the ticketing API, wrapped by asRx.
     */
    override fun sendConcessions(request: AddConcessionsRequest) = asRx { restTicketingApi.sendConcessions(request) }
}
