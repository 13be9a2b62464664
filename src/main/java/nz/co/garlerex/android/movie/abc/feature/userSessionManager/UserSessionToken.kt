/*
 * Immutable session identifiers handed to each request action by the retry helpers.
 */
package nz.co.garlerex.android.movie.abc.feature.userSessionManager

data class UserSessionToken(
    val userSessionId: String,
    val orderSessionId: String,
    val loyaltySessionToken: String
)
