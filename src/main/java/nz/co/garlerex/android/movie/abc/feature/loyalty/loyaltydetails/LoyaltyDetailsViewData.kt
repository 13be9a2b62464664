package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import java.io.File

/**
 * The profile screen: the signed-in member (null for a guest), the menu entries in order, and
 * whether the first entry shows as a button.
 */
data class LoyaltyDetailsViewData(
    val member: LoyaltyDetailsViewDataLoyaltyMember?,
    val actions: List<LoyaltyDetailsViewDataAction>,
    val highlightedFirstOption: Boolean
)

/**
 * The member header: names, club and level, the balances, and the gift card line when the member
 * holds one.
 */
data class LoyaltyDetailsViewDataLoyaltyMember(
    val firstName: String?,
    val lastName: String?,
    val club: String?,
    val level: String?,
    val balances: List<LoyaltyDetailsViewDataBalance>,
    val giftCardName: String?,
    val giftCardBalance: String?,
    val memberPhoto: File?
)

/**
 * One balance line: the amount text, its description, the points expiring this month, whether it
 * is the main balance and whether it can pay for an order.
 */
data class LoyaltyDetailsViewDataBalance(
    val balance: String?,
    val description: String?,
    val expiringPoints: String?,
    val isDefault: Boolean,
    val canRedeem: Boolean
)
