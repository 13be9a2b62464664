/*
 * Pairs a possibly null access token with its issuer type for a single sign-on login.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.model

import unnamed.IssuerType

data class SSOLoginParams(
                val accessToken: String?,
                val issuer: IssuerType)
