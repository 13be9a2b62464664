/*
 * Holds only the cinema ID, the one value this request carries.
 */
package nz.co.garlerex.android.framework.service.requests

data class CreateOrderRequest(
        val cinemaId: String
)
