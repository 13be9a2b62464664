/*
 * Fills the form element contract for a display-only row: the input stays empty, the element is
 * neither enabled nor editable, and validation reports Valid without looking at any input.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Heading row of type 4: a title and a caption with no input, so it is always valid.
 */
class HeadingFormElement(
    val heading: String = "",
    val caption: String = ""
) : FormElement<String> {
    override val input = ObservableField<String>()
    override val isEnabled = ObservableBoolean(false)
    override val isEditable = ObservableBoolean(false)
    override val errorMessage = ObservableField<String>()
    override val elementType: Int = FormElementImpl.TYPE.HEADER
    override val hint: String = heading
    /**
     * Emits Valid once and completes, so a heading never holds back a form that combines element
     * states.
     */
    override val validationState: Observable<ValidationState> = Observable.just(ValidationState.Valid)
    override val formField = FormField("Heading", 0, null, emptyList(), false, false, true, 0, 0, false, null)

    /**
     * The force flag is ignored; the result is Valid either way.
     */
    override fun forceValidation(forceValidation: Boolean): Single<ValidationState> = Single.just(ValidationState.Valid)

    override fun onElementUnfocus() {
    }
}
