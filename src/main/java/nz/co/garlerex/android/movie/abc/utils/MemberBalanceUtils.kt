package nz.co.garlerex.android.movie.abc.utils

import unnamed.MemberBalance

/**
 * Picks balances out of a loyalty member's balance list.
 */
object MemberBalanceUtils {

    /**
     * The balance marked as the member's default, if any.
     */
    fun getDefaultMemberBalance(balances: List<MemberBalance>?): MemberBalance? =
        balances?.firstOrNull { it.isDefault }

    /**
     * The balance that can pay for an order: the first one with a redemption rate, which turns
     * its points into money.
     */
    fun getPaymentMemberBalance(balances: List<MemberBalance>?): MemberBalance? =
        balances?.firstOrNull { it.redemptionRate != null }
}
