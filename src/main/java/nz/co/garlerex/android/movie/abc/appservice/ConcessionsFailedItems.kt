package nz.co.garlerex.android.movie.abc.appservice

/**
 * Concession item IDs rejected as sold out, kept apart from those rejected as time-restricted.
 */
data class ConcessionsFailedItems(
        val soldOutItems: Set<String>,
        val timeRestrictedItems: Set<String>
)
