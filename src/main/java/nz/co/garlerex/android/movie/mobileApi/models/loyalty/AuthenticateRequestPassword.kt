package nz.co.garlerex.android.movie.mobileApi.models.loyalty

/**
 * Type is always PASSWORD; from() sends userId as identifier and password as secret.
 */
data class AuthenticateRequestPassword(val userId: String?, val password: String?) : AuthenticateRequest(AuthenticateType.PASSWORD)
