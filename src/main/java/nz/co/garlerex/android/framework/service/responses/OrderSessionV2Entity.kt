/*
 * Immutable session record in an order response, nesting its tickets and an in-seat delivery fee
 * object.
 */
package nz.co.garlerex.android.framework.service.responses

import nz.co.garlerex.android.movie.mobileApi.models.InSeatDeliveryFeeEntity

/**
 * Generated equality and copy cover the whole tickets list and the fee object.
 */
data class OrderSessionV2Entity(
        val id: Int,
        val filmTitle: String,
        val filmClassification: String,
        val startTime: String,
        val allocatedSeating: Boolean,
        val tickets: List<OrderTicketV2Entity>,
        val inSeatDeliveryFee: InSeatDeliveryFeeEntity
)
