/*
 * Bundles the cinema, session and user-session identifiers with filters for a ticket request; only
 * the last two flags have defaults.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetTicketsRequest(
        val cinemaId: String,
        val sessionId: String,
        val userSessionId: String,
        val returnDiscountInfo: Boolean,
        val salesChannelFilter: String,
        val includeProductCodeForVouchers: Boolean = true,
        val includeOVVCompTickets: Boolean = false
)
