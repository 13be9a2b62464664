package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState.Invalid
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState.Valid
import io.reactivex.internal.operators.single.SingleZipIterable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single

/**
 * Splits the given rules once by kind, keeping their order; rules of any other kind are ignored.
 */
class InputValidator<T>(validationRules: List<ValidationRule>) {

    /* flag is used to determine if the field has been edit by the user,
    *  it is a flag for AFTER_FIRST_EDIT ValidationRuleImportance
    *  if it is set and rule failed, the error message is shown,
    *  while it is not set, a failed AFTER_FIRST_EDIT rule gives no error message
    * */
    var fieldHasBeenEdited = false
    private val synchronousRules = mutableListOf<SynchronousValidationRule<T>>()
    private val asynchronousRules = mutableListOf<AsynchronousValidationRule<T>>()

    init {
        validationRules.forEach { validationRule ->
            validationRule.let {
                when (it) {
                    is SynchronousValidationRule<*> -> synchronousRules.add(it as SynchronousValidationRule<T>)
                    is AsynchronousValidationRule<*> -> asynchronousRules.add(it as AsynchronousValidationRule<T>)
                }
            }
        }
    }


   /*
   If a rule fails, its importance is AFTER_FIRST_EDIT and the field has not been edited yet, errorMessage is null.
   This differentiates errorMessage = null, indicating the field has not been edited yet,
   from errorMessage with ValidationMessage, indicating validation failure
    */
    fun validateSyncRules(input: T): ValidationState {
        // Rules run in list order and stop at the first failure, so an earlier rule's message
        // takes priority.
        for (rule in synchronousRules) {
            val result = rule.validate(input)
            if (!result.isValid) {
                return when {
                    // The state is still Invalid before the first edit; only the message is
                    // withheld.
                    rule.ruleImportance == ValidationRuleImportance.AFTER_FIRST_EDIT &&
                            !fieldHasBeenEdited -> Invalid(
                        null
                    )
                    else -> Invalid(result.validationMessage)
                }
            }
        }
        return Valid
    }

    /**
     * Async failures ignore ruleImportance and fieldHasBeenEdited, so their message shows even
     * before the first edit.
     */
    fun validateAsyncRules(input: T): Single<ValidationState> {
        // This early return is also needed because the combining step below calls last(), which
        // throws on an empty list.
        if (asynchronousRules.isEmpty()) {
            return Single.just(Valid)
        }

        // first failed result, or the last result when all rules passed
        val allRuleResultsSingle = SingleZipIterable(asynchronousRules
            .map { it.validate(input) }) { results ->
            val returnValues = results.map { it as ValidationRuleResult }
            returnValues.firstOrNull { !it.isValid } ?: returnValues.last()
        }

        return SingleMap(allRuleResultsSingle) { overallValidationResult: ValidationRuleResult ->
            if (overallValidationResult.isValid) {
                Valid
            } else {
                Invalid(overallValidationResult.validationMessage)
            }
        }
    }
}
