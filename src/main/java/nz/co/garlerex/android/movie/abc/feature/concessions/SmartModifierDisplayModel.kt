/*
 * Holds one modifier option's display text, its price in cents, and its extra, side and removal
 * flags.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions

internal data class SmartModifierDisplayModel(val itemId: String, val description: String, val priceInCents: Int, val extra: Boolean, val onSide: Boolean, val remove: Boolean)
