/*
 * Carries a seat map's area categories, the ticket types offered and an optional tile hex colour.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow

import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatCategory

data class CombinedSeatData(
    val areaCategories: List<SeatCategory>,
    val ticketTypes: List<TicketType>,
    val tileHexColor: String?
)
