package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

/**
 * A check on a form input, with the message shown when it fails.
 */
abstract class ValidationRule(
    val ruleImportance: ValidationRuleImportance,
    var errorMessage: String
)
