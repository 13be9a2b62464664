package unnamed

import nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers.SelectedSmartModifier

/**
 * Asks for the smart modifier (ingredients) screen of a concession, with the choices made so far
 */
data class EditIngredientsEvent(
        val smartModifiers: List<SelectedSmartModifier>,
        val concessionId: String,
        val cinemaId: String
)
