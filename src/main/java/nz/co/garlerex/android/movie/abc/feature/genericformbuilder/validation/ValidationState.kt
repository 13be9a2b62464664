/*
 * Represents a field's validation status as failed, passed or still in progress.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation

sealed class ValidationState {
    /**
     * A null message marks a failure that has no error to display.
     */
    data class Invalid(val errorMessage: String?) : ValidationState()
    object Valid : ValidationState()
    object Validating : ValidationState()
}
