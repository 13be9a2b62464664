/*
 * Holds the in-seat delivery details of an order concession's delivery.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderDeliveryV2Entity(
    val inSeatDelivery: OrderInSeatDeliveryV2Entity
)
