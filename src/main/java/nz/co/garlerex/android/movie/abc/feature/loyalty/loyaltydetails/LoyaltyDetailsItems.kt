package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import java.io.File

/**
 * The member header row of the profile list.
 */
class LoyaltyDetailsItemHeader(
    val name: String?,
    val club: String?,
    val level: String?,
    val giftCardName: String?,
    val giftCardBalance: String?,
    val balances: List<LoyaltyDetailsViewDataBalance>,
    val memberPhoto: File?
) : LoyaltyDetailsItem(LoyaltyDetailsItemType.TYPE_HEADER, null)

/**
 * The header row a guest sees above the login entry.
 */
object LoyaltyDetailsItemHeaderAnonymous : LoyaltyDetailsItem(LoyaltyDetailsItemType.TYPE_HEADER_ANON, null)

/**
 * The first entry of the menu when the profile highlights it, shown as a button.
 */
class LoyaltyDetailsItemButton(
    val iconResId: Int,
    val buttonType: LoyaltyDetailsViewDataAction,
    val text: String
) : LoyaltyDetailsItem(LoyaltyDetailsItemType.TYPE_BUTTON, null)

/**
 * A menu row; showDivider is false for the last row, and viewId names the row's view.
 */
class LoyaltyDetailsItemMenuEntry(
    val iconResId: Int,
    val text: String,
    val entry: LoyaltyDetailsViewDataAction,
    val showDivider: Boolean,
    val viewId: Int
) : LoyaltyDetailsItem(LoyaltyDetailsItemType.TYPE_MENU_ENTRY, null)

/**
 * Told when the member taps a row of the profile list.
 */
interface OnMenuEntryClickListener {
    fun onEntryClicked(item: LoyaltyDetailsItem)
}
