/*
 * Lists the menu entries as the profile screen selects them; four carry data: a rewards count, a
 * flag for new notifications, a territory name, and whether sign-up is offered with login.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

/**
 * An entry of the profile menu, as the member can select it.
 */
sealed class LoyaltyDetailsViewDataAction {
    object Purchases : LoyaltyDetailsViewDataAction()
    /**
     * As a data class it compares by value, so Rewards(3) equals another Rewards(3) but not
     * Rewards(4).
     */
    data class Rewards(val count: Int) : LoyaltyDetailsViewDataAction()
    object WatchList : LoyaltyDetailsViewDataAction()
    data class Notifications(val hasNew: Boolean) : LoyaltyDetailsViewDataAction()
    object Subscription : LoyaltyDetailsViewDataAction()
    object UpdateDetails : LoyaltyDetailsViewDataAction()
    object ChangePassword : LoyaltyDetailsViewDataAction()
    object Wallet : LoyaltyDetailsViewDataAction()
    object MoreOptions : LoyaltyDetailsViewDataAction()
    object Settings : LoyaltyDetailsViewDataAction()
    object PrivacyPolicy : LoyaltyDetailsViewDataAction()
    object About : LoyaltyDetailsViewDataAction()
    object Logout : LoyaltyDetailsViewDataAction()
    data class TerritorySelection(val territoryName: String) : LoyaltyDetailsViewDataAction()
    data class Login(val canSignUp: Boolean) : LoyaltyDetailsViewDataAction()
}
