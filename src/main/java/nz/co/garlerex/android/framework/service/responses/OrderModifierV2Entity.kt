/*
 * Carries one modifier's id, description, quantity and final price in cents.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderModifierV2Entity(
        val modifierId: String,
        val description: String,
        val finalPriceInCents: Int,
        val quantity: Int)
