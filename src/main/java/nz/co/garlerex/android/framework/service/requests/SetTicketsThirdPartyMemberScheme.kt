/*
 * Wraps a member card value for a third-party membership scheme.
 */
package nz.co.garlerex.android.framework.service.requests

data class SetTicketsThirdPartyMemberScheme(
        val memberCard: String
)
