/*
 * Requires a choice in a multi-choice field: any non-null entry passes, and null fails with the
 * required message naming the field.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import androidx.annotation.StringRes
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceInputValue
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

/**
 * Fails while no entry of a multi-choice field has been chosen.
 */
class ChoiceRequiredValidationRule(@StringRes nameId: Int) : SynchronousValidationRule<MultiChoiceInputValue<*>?>(
    ValidationRuleImportance.AFTER_FIRST_EDIT,
    requiredMessage(nameId)
) {
    /**
     * Only null fails; the entry's own value is not inspected, so any chosen entry counts. The
     * message was built once, at construction.
     */
    override fun validate(input: MultiChoiceInputValue<*>?): ValidationRuleResult =
        ValidationRuleResult(input != null, errorMessage)
}
