/*
 * Unchecked error that carries the optional extended result code of a rejected discount request.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow

import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode

data class CannotOrderDiscountException(val extendedResultCode: ExtendedResultCode?) : RuntimeException()
