/*
 * Describes a recipe item by id, main and alternate descriptions and parent alternate item id,
 * with plain, smart and extra modifier lists but no prices.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderRecipeItemV2Entity(
        val itemId: String,
        val description: String,
        val descriptionAlt: String,
        val parentAlternateItemId: String,
        val modifiers: List<OrderModifierV2Entity>,
        val smartModifiers: List<OrderSmartModifierV2Entity>,
        val smartModifierExtras: List<OrderSmartModifierExtraV2Entity>)
