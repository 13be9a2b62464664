/*
 * Holds an optional issuer name and token as a standalone data class with no supertype.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateRequestOkta(val issuerName: String?, val token: String?)
