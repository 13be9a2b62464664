/*
 * One shared rule checks phone syntax with the platform's Patterns.PHONE. Null or empty input
 * passes, so the required rule alone decides whether the field may stay empty.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import android.util.Patterns
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

/**
 * Fails on text that is not a phone number. An empty text is left to the required rule.
 */
object PhoneFormatValidationRule : SynchronousValidationRule<String?>(ValidationRuleImportance.AFTER_FIRST_EDIT, "") {
    override fun validate(input: String?): ValidationRuleResult {
        // The message is empty in the object's constructor and is looked up on the first validate,
        // so the injector need only be ready by then.
        if (errorMessage.isEmpty()) {
            errorMessage = Injection.getInjector().getInstance(StringResources::class.java)
                .getString(R.string.customer_details_validation_error_phone_invalid)
        }
        // Surrounding whitespace is trimmed before matching. Text of spaces only is not empty and
        // trims to nothing, so it fails.
        val valid = input.isNullOrEmpty() || Patterns.PHONE.matcher(input.trim()).matches()
        return ValidationRuleResult(valid, errorMessage)
    }
}
