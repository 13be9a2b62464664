/*
 * A predicate that matches a saved partial payment only when its runtime class is exactly the same
 * as the new payment's.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import nz.co.garlerex.android.movie.abc.feature.payments.models.PartialPayment

class CleanApprovedMethodsIfNeedFilter(private val newMethod: PartialPayment) : (PartialPayment) -> Boolean {

    override fun invoke(savedMethod: PartialPayment): Boolean {
        return newMethod.javaClass == savedMethod.javaClass
    }
}
