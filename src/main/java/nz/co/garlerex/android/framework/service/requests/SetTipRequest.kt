/*
 * Wraps a single tip amount, held as a Long of cents.
 */
package nz.co.garlerex.android.framework.service.requests

data class SetTipRequest(val amountInCents: Long)
