/*
 * Lists the places the profile screen can send the member, and a when over this sealed class can
 * cover every target. Privacy policy, about, subscription and more options each carry a url, and
 * the other ten targets carry no data.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

/**
 * Where the profile screen goes after the member picks an entry.
 */
sealed class LoyaltyDetailsNavigation {
    object OpenRewards : LoyaltyDetailsNavigation()
    object OpenChangePassword : LoyaltyDetailsNavigation()
    object OpenUpdateDetails : LoyaltyDetailsNavigation()
    object OpenNotifications : LoyaltyDetailsNavigation()
    object OpenPurchases : LoyaltyDetailsNavigation()
    object OpenWallet : LoyaltyDetailsNavigation()
    object OpenSettings : LoyaltyDetailsNavigation()
    object OpenLogin : LoyaltyDetailsNavigation()
    object OpenWatchList : LoyaltyDetailsNavigation()
    object OpenTerritorySelection : LoyaltyDetailsNavigation()
    data class OpenPrivacyPolicy(val url: String) : LoyaltyDetailsNavigation()
    data class OpenAbout(val url: String) : LoyaltyDetailsNavigation()
    data class OpenSubscription(val url: String) : LoyaltyDetailsNavigation()
    data class OpenMoreOptions(val url: String) : LoyaltyDetailsNavigation()
}
