/*
 * Describes one input of a generic form. Its input, enabled, editable and error state are exposed
 * as data-binding observables, so views can follow changes. Validation results arrive as a stream,
 * and a caller can also request one result on demand.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.FormField
import io.reactivex.Observable
import io.reactivex.Single

interface FormElement<T : Any> {
    val input: ObservableField<T>
    val isEnabled: ObservableBoolean
    val isEditable: ObservableBoolean
    val errorMessage: ObservableField<String>
    val elementType: Int
    val hint: String
    /**
     * Emits one of three states: Invalid with an optional message, Valid, or Validating.
     */
    val validationState: Observable<ValidationState>
    val formField: FormField
    /*
    forces the element to emit its validation result
    */
    fun forceValidation(forceValidation: Boolean = false): Single<ValidationState>
    /*
    called when the element loses focus
    */
    fun onElementUnfocus()
}
