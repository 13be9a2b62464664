package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

/**
 * The profile menu: its options in order, and whether the first one is highlighted.
 */
data class LoyaltyDetailsProfile(
    val highlightFirstOption: Boolean,
    val options: List<LoyaltyDetailsOption>
)
