package nz.co.garlerex.android.movie.mobileApi.models.loyalty

/**
 * Type is always LOYALTY: signs in again with the loyalty session token sent as a header, so
 * from() sends no identifier or secret.
 */
object AuthenticateRequestToken : AuthenticateRequest(AuthenticateType.LOYALTY)
