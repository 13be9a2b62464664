/*
 * Lists the entries a member's profile menu can be configured with, the element type of
 * LoyaltyDetailsProfile.options. All fourteen are singletons without data, so each compares by
 * identity and a when can match them all.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

/**
 * An entry of the member's profile menu.
 */
sealed class LoyaltyDetailsOption {
    object Purchases : LoyaltyDetailsOption()
    object Rewards : LoyaltyDetailsOption()
    object Watchlist : LoyaltyDetailsOption()
    object Notification : LoyaltyDetailsOption()
    object Subscription : LoyaltyDetailsOption()
    object UpdateYourDetails : LoyaltyDetailsOption()
    object ChangePassword : LoyaltyDetailsOption()
    object CardWallet : LoyaltyDetailsOption()
    object MoreOptions : LoyaltyDetailsOption()
    object Settings : LoyaltyDetailsOption()
    object SignOut : LoyaltyDetailsOption()
    object TerritorySelection : LoyaltyDetailsOption()
    object Login : LoyaltyDetailsOption()
    object None : LoyaltyDetailsOption()
}
