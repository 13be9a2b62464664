/*
 * Carries a single message string with data-class equality.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.models

data class AdvancedBookingModel(
    val message: String
)
