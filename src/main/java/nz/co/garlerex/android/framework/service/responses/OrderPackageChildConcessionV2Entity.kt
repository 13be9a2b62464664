/*
 * Describes one child concession inside a package: its item id and description, final and original
 * prices and tax in cents, and the deal definition it falls under. It also carries three separate
 * lists, one each of plain modifiers, smart modifiers and smart-modifier extras, each using its
 * own entity type.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderPackageChildConcessionV2Entity(val itemId: String,
                                               val description: String,
                                               val finalPriceInCents: Int,
                                               val originalPriceInCents: Int,
                                               val taxInCents: Int,
                                               val dealDefinitionId: String,
                                               val dealDescription: String,
                                               val modifiers: List<OrderModifierV2Entity>,
                                               val smartModifiers: List<OrderSmartModifierV2Entity>,
                                               val smartModifierExtras: List<OrderSmartModifierExtraV2Entity>)
