package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField

/**
 * Text entry element of type 1, started with defaultValue when one is given.
 */
class StringEntryFormElement(
    hint: String,
    formField: FormField,
    val maxLength: Int,
    defaultValue: String?
) : FormElementImpl<String>(FormElementImpl.TYPE.STRING_ENTRY, hint, formField) {
    init {
        if (defaultValue != null) {
            input.set(defaultValue)
        }
    }
}
