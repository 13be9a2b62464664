/*
 * Holds an icon resource id, a text label and a view id together as one value.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

data class LoyaltyMenuEntryResources(val iconResId: Int, val text: String, val viewId: Int)
