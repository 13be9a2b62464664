package nz.co.garlerex.android.movie.abc.feature.multiterritory

/**
 * A territory offered for selection, flagged when it is the selected one.
 */
data class TerritorySelection(val id: String, val name: String, val isSelected: Boolean)
