/*
 * Holds one recommended concession: its item id, the modifier ids chosen for it and its smart
 * modifiers.
 */
package nz.co.garlerex.android.movie.abc.feature.foryouconcessions

import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier

data class ForYouConcessionModel(
    val itemId: String,
    val modifierIds: List<String>,
    val selectedSmartModifiers: List<SelectedSmartModifier>
)
