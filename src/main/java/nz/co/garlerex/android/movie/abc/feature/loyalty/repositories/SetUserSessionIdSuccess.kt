/*
 * Session-id success callback that ignores the member and does nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember

internal object SetUserSessionIdSuccess : (LoyaltyMember?) -> Unit {

    override fun invoke(member: LoyaltyMember?) = Unit

}
