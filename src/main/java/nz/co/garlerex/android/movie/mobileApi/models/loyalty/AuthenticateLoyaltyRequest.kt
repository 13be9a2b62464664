/*
 * Flattens each kind of authentication request into one shape of type, identifier and secret,
 * built by the from factory.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateLoyaltyRequest(
        val authenticationType: AuthenticateType,
        val identifier: String?,
        val secret: String?
) {
    companion object {
        /**
         * Every result keeps the request's type. Password requests keep userId and password,
         * external ones keep issuer name and OAuth token, and anonymous ones keep only userId.
         * Token requests keep just the type, so both text fields are null.
         */
        fun from(request: AuthenticateRequest): AuthenticateLoyaltyRequest {
            // A new AuthenticateRequest subclass has to be mapped here, or it is refused.
            return when(request) {
                is AuthenticateRequestPassword -> AuthenticateLoyaltyRequest(request.type, request.userId, request.password)
                is AuthenticateRequestExternal -> AuthenticateLoyaltyRequest(request.type, request.issuerName, request.oauthToken)
                is AuthenticateRequestToken -> AuthenticateLoyaltyRequest(request.type, null, null)
                is AuthenticateRequestAnonymous -> AuthenticateLoyaltyRequest(request.type, request.userId, null)
                else -> throw IllegalArgumentException("Unknown authentication request " + request.javaClass.name)
            }
        }
    }
}
