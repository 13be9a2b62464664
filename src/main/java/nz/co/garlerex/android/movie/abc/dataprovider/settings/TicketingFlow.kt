package nz.co.garlerex.android.movie.abc.dataprovider.settings

import java.util.Locale

/**
 * Where a purchase starts: from a film, from a cinema, or from food and beverage.
 */
enum class TicketingFlow {
    MOVIES,
    CINEMAS,
    FOODANDBEVERAGE;

    companion object {
        fun parse(s: String?, defaultValue: TicketingFlow): TicketingFlow =
            values().firstOrNull { it.name == s?.trim()?.uppercase(Locale.ENGLISH) } ?: defaultValue
    }
}
