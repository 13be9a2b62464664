/*
 * Checks password length against minLength. The error text is formatted with minLength and looked
 * up through the injector when the rule is constructed, so the injector must be ready by then.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

/**
 * Fails on a password shorter than minLength. An empty password is left to the required rule.
 */
class PasswordMinimumLengthValidationRule(private val minLength: Int) : SynchronousValidationRule<String?>(
    ValidationRuleImportance.AFTER_FIRST_EDIT,
    Injection.getInjector().getInstance(StringResources::class.java)
        .getString(R.string.form_validation_error_password_length, minLength)
) {
    /**
     * With minLength 8, "abc" fails and "abcdefgh" passes, while null and "" pass and are left to
     * the required rule.
     */
    override fun validate(input: String?): ValidationRuleResult =
        ValidationRuleResult(input.isNullOrEmpty() || input.length >= minLength, errorMessage)
}
