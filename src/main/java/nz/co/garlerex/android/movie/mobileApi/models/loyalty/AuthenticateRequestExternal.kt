/*
 * External authentication request with an optional issuer name and OAuth token, typed EXTERNAL.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateRequestExternal(val issuerName: String?, val oauthToken: String?) : AuthenticateRequest(AuthenticateType.EXTERNAL)
