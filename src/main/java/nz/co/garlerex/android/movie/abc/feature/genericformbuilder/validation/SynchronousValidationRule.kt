package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

/**
 * A rule that decides at once on the given input.
 */
abstract class SynchronousValidationRule<T>(
    ruleImportance: ValidationRuleImportance,
    errorMessage: String
) : ValidationRule(ruleImportance, errorMessage) {

    abstract fun validate(input: T): ValidationRuleResult
}
