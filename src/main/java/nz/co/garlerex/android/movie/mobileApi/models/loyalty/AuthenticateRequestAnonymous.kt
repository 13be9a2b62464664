/*
 * Anonymous authentication request with an optional user id, typed ANONYMOUS.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateRequestAnonymous(val userId: String?) : AuthenticateRequest(AuthenticateType.ANONYMOUS)
