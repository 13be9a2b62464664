/*
 * Requires text in a field, and supplies requiredMessage, the shared builder of required-field
 * messages that this rule and the choice and date rules use.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators

import androidx.annotation.StringRes
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.SynchronousValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleImportance
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationRuleResult

/**
 * Fails on a missing or blank text; the message names the field given by nameId.
 */
class StringRequiredValidationRule(@StringRes nameId: Int) : SynchronousValidationRule<String?>(
    ValidationRuleImportance.AFTER_FIRST_EDIT,
    requiredMessage(nameId)
) {
    /**
     * Blank counts as missing: null, "" and "   " fail, while " a " passes.
     */
    override fun validate(input: String?): ValidationRuleResult =
        ValidationRuleResult(!input.isNullOrBlank(), errorMessage)
}

/**
 * Resolves the field name from nameId first and formats it into the required template. It reads
 * through the injector, so every rule using it needs the injector at construction.
 */
internal fun requiredMessage(@StringRes nameId: Int): String {
    val stringResources = Injection.getInjector().getInstance(StringResources::class.java)
    return stringResources.getString(R.string.form_validation_error_required, stringResources.getString(nameId))
}
