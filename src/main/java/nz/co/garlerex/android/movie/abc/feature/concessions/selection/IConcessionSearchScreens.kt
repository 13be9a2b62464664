package nz.co.garlerex.android.movie.abc.feature.concessions.selection

/**
 * The concession screens that the search hands back to
 */
interface IConcessionSearchScreens {
    fun showConcessionGrid()
}
