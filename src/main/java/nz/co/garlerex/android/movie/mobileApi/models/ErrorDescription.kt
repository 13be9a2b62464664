/*
 * Wraps one error text, and toString returns only that text, so joined lists show plain messages.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class ErrorDescription(val description: String) {
    override fun toString(): String {
        return description
    }
}
