/*
 * Holds a member's name, loyalty point values and level as display strings.
 */
package nz.co.garlerex.android.movie.abc.feature.menudrawer

data class MembershipSummaryViewData(val memberName: String,
    val loyaltyPointsPrimaryValue: String,
    val loyaltyPointSecondaryValue: String?,
    val membershipLevel: String
)
