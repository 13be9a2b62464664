package nz.co.garlerex.android.movie.abc.feature.multiterritory

/**
 * One row of the territory list; equality covers isSelected, so a changed pick rebinds the row.
 */
data class TerritorySelectionViewData(val id: String, val name: String, val isSelected: Boolean)
