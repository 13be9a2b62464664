/*
 * Requires a date: any non-null DateTime passes, and null fails with the required message built
 * from nameId when the rule is created.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import androidx.annotation.StringRes
import org.joda.time.DateTime
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

/**
 * Fails while no date has been chosen.
 */
class DateRequiredValidationRule(@StringRes nameId: Int) : SynchronousValidationRule<DateTime?>(
    ValidationRuleImportance.AFTER_FIRST_EDIT,
    requiredMessage(nameId)
) {
    /**
     * No range is checked, so a date far in the past or future still passes.
     */
    override fun validate(input: DateTime?): ValidationRuleResult =
        ValidationRuleResult(input != null, errorMessage)
}
