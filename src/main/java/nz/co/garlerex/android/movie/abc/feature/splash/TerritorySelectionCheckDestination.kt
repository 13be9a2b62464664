/*
 * Ignores the territory list entirely and always yields the single territory selection
 * destination, so any check on the list happens elsewhere.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelection

/**
 * Route to TerritorySelection
 */
internal object TerritorySelectionCheckDestination : (List<TerritorySelection>) -> MainRootDestination {
	override fun invoke(it:List<TerritorySelection>): MainRootDestination  {
		return MainRootDestination.TerritorySelection.INSTANCE
	}
}
