package nz.co.garlerex.android.movie.abc.feature.concessions

import nz.co.garlerex.android.framework.service.requests.AddConcessionsRequest
import nz.co.garlerex.android.framework.service.responses.AddConcessionsResponse
import nz.co.garlerex.android.movie.mobileApi.models.DiscountAvailabilityItem
import io.reactivex.Single

/**
 * The concession menu of a cinema (cached per cinema and operator), the discounts available on it
 * and the sending of the order's concessions.
 */
interface ConcessionsRepository {
    fun clearCache()

    fun getConcessionTabsForCinema(cinemaId: String, useCache: Boolean, sessionId: String?, cinemaOperatorCode: String?): Single<List<ConcessionTab>>

    /**
     * @return The cached tabs stored under cinemaId + sessionId, or null when none are fresh
     */
    fun getConcessionTabsForCinemaSync(cinemaId: String, sessionId: String?): List<ConcessionTab>?

    fun getDiscountAvailabilityForCinema(cinemaId: String): Single<List<DiscountAvailabilityItem>>

    fun getDiscountAvailabilityForSession(cinemaId: String, userSessionId: String): Single<List<DiscountAvailabilityItem>>

    fun sendConcessions(request: AddConcessionsRequest): Single<AddConcessionsResponse>
}
