package nz.co.garlerex.android.movie.abc.feature.concessions.smartmodifiers

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * A row of the smart modifier screen: the ingredient, its extra price text and the choices made
 * for it.
 */
class SmartModifierViewData(val itemId: String) {
    val description = ObservableField<String>()
    val priceInCents = ObservableField<String>()
    val extra = ObservableBoolean(false)
    val onSide = ObservableBoolean(false)
    val remove = ObservableBoolean(false)
    val extraEnabled = ObservableBoolean(true)
}
