/*
 * Carries the user session id for a request that removes loyalty points.
 */
package nz.co.garlerex.android.framework.service.requests

data class RemoveLoyaltyPointsRequest(
        val userSessionId: String
)
