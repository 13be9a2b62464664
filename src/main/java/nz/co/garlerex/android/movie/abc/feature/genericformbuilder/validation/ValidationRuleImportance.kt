package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

/**
 * When a failed rule shows its message: at once, or only after the user has edited the field.
 */
enum class ValidationRuleImportance {
    ALWAYS,
    AFTER_FIRST_EDIT
}
