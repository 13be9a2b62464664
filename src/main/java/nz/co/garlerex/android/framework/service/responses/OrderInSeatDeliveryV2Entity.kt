/*
 * Pairs a session id and one seat with a free-text delivery comment.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderInSeatDeliveryV2Entity(
        val sessionId: String,
        val seat: OrderInSeatDeliverySeatV2Entity,
        val comment: String)
