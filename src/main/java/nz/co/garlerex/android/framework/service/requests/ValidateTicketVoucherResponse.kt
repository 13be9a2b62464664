/*
 * A voucher validation result in which the ticket types and the remaining redemption count may
 * each be null.
 */
package nz.co.garlerex.android.framework.service.requests

data class ValidateTicketVoucherResponse(val ticketTypes: List<ValidateTicketVoucherTicketTypeEntity>?, val numberOfRedemptionsRemaining: Int?)
