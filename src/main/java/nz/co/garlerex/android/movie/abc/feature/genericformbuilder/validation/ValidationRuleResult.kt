/*
 * Holds one rule's outcome: whether the input passed, and its message.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

data class ValidationRuleResult(val isValid: Boolean, val validationMessage: String)
