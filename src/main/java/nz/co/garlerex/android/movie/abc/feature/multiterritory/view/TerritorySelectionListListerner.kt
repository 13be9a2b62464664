package nz.co.garlerex.android.movie.abc.feature.multiterritory.view

/**
 * Told which territory the user picked in the list.
 */
interface TerritorySelectionListListerner {
    fun onTerritorySelected(id: String)
}
