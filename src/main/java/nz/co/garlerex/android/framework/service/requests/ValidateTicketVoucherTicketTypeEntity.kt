/*
 * Wraps one ticket type code from a voucher validation result; the code may be null.
 */
package nz.co.garlerex.android.framework.service.requests

data class ValidateTicketVoucherTicketTypeEntity(val ticketTypeCode: String?)
