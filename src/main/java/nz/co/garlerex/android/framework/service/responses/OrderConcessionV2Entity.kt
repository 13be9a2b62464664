/*
 * Describes one concession line of an order response, with prices and tax in integer cents,
 * loyalty and deal references, and nested child concessions, modifiers, smart modifiers, extras
 * and recipe items.
 */
package nz.co.garlerex.android.framework.service.responses

/**
 * All properties are non-nullable, so each concession always carries its lists and a delivery
 * value.
 */
data class OrderConcessionV2Entity(
    val id: String,
    val itemId: String,
    val description: String,
    val finalPriceInCents: Int,
    val originalPriceInCents: Int,
    val taxInCents: Int,
    val loyaltyRecognitionId: Int,
    val loyaltyRecognitionSequence: Int,
    val dealDefinitionId: String,
    val dealDescription: String,
    val dealSequence: Int,
    val childConcessions: List<OrderPackageChildConcessionV2Entity>,
    val modifiers: List<OrderModifierV2Entity>,
    val smartModifiers: List<OrderSmartModifierV2Entity>,
    val smartModifierExtras: List<OrderSmartModifierExtraV2Entity>,
    val recipeItems: List<OrderRecipeItemV2Entity>,
    val delivery: OrderDeliveryV2Entity,
    val sessionId: Int,
    val bookingStatus: Int
)
