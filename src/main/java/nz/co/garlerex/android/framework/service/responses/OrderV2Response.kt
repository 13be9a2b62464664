/*
 * Pairs an order with a nullable list of suggested deals.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderV2Response(
    val order: OrderV2Entity,
    val suggestedDeals: List<OrderSuggestedDealV2Entity>?
)
