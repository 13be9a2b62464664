package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers

/**
 * The customer's choice for one smart modifier (ingredient) of a concession
 */
data class SelectedSmartModifier(
        val itemId: String,
        var extra: Boolean = false,
        var onSide: Boolean = false,
        var remove: Boolean = false,
        var extraEnabled: Boolean = true
)
