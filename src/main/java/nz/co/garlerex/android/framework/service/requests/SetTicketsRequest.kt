/*
 * Bundles the tickets to set with optional booking fee, mode and seat auto-allocation settings.
 */
package nz.co.garlerex.android.framework.service.requests

data class SetTicketsRequest(
        val tickets: List<SetTicketsRequestTickets>,
        val bookingFeeOverrideInCents: Int? = null,
        val bookingMode: Int? = null,
        val useSeatAutoAllocation: Boolean? = null
)
