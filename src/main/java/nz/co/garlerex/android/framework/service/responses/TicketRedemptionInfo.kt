/*
 * Wraps a single available count in a value-compared data class.
 */
package nz.co.garlerex.android.framework.service.responses

data class TicketRedemptionInfo(val available: Int)
