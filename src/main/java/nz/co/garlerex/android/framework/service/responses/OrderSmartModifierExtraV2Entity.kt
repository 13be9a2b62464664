/*
 * Immutable smart-modifier extra carrying its final price and tax as integer cents.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderSmartModifierExtraV2Entity(
        val smartModifierId: String,
        val finalPriceInCents: Int,
        val taxInCents: Int,
        val side: Boolean
)
