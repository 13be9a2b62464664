package nz.co.garlerex.android.movie.abc.feature.tip

/**
 * The tip values of a cinema; a configuration without a cinema id applies to every other cinema
 */
data class TipsConfiguration(val cinemaId: String?, val tipValues: List<TipValue>)
