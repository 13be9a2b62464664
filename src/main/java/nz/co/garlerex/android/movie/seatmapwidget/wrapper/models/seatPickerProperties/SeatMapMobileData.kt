package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

import androidx.annotation.Keep

/**
 * Everything the seat picker page needs to draw one session's seat map.
 */
@Keep
data class SeatMapMobileData(
    val props: SeatPickerProps,
    val seatColors: SeatTypeColors,
    val ticketing: TicketingConfig,
    val theme: SeatMapTheme,
    val iconCustomisationUrl: String?
)
