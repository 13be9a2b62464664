/*
 * Declares lookup of one ticket type with optional package and tour ids, a refresh, and the
 * NewTicketType list wrapped in ResultData as a BehaviorSubject.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import io.reactivex.subjects.BehaviorSubject
import nz.co.garlerex.android.movie.abc.utils.ResultData

interface TicketTypeService {
    fun getTicketTypeById(ticketTypeCode: String, packageId: String? = null, tourCode: String? = null): TicketType?

    fun refresh()

    fun getTicketList(): BehaviorSubject<ResultData<List<NewTicketType>>>
}
