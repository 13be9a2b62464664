package nz.co.garlerex.android.movie.abc.feature.tip

/**
 * A tip amount offered to the customer; the default one is selected first
 */
data class TipValue(val value: Int, val isDefault: Boolean)
