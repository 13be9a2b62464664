package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelection

/**
 * Check Territory List is not empty and has none selected
 */
internal object TerritorySelectionCheckHasNone : (List<TerritorySelection>) -> Boolean {
	override fun invoke(list: List<TerritorySelection>): Boolean  {
		// An empty list returns false, even though nothing in it is selected.
		return list.firstOrNull { it.isSelected } == null && list.isNotEmpty()
	}
}
