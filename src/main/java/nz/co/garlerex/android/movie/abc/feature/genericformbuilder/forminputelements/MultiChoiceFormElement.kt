package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField

/**
 * Choice element of type 3. The input holds the chosen entry; initialIndex picks one at the start
 * when it lies inside entries.
 */
class MultiChoiceFormElement(
    hint: String,
    val promptTitle: String,
    formField: FormField,
    val entries: List<MultiChoiceInputValue<*>>,
    initialIndex: Int?
) : FormElementImpl<MultiChoiceInputValue<*>>(FormElementImpl.TYPE.MULTI_CHOICE, hint, formField) {
    init {
        initialIndex?.let { entries.getOrNull(it) }?.let { input.set(it) }
    }
}
