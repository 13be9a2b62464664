/*
 * Wraps the refresh token as the one field of this request.
 */
package nz.co.garlerex.android.framework.service.requests

data class RefreshLoyaltyTokenRequest(
        val refreshToken: String
)
