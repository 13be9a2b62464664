package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField

/**
 * Password entry element of type 0; it always starts empty.
 */
class PasswordEntryFormElement(
    hint: String,
    formField: FormField,
    val maxLength: Int
) : FormElementImpl<String>(FormElementImpl.TYPE.PASSWORD_ENTRY, hint, formField)
