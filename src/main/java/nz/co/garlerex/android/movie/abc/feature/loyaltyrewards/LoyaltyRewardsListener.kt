package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards

/**
 * Told which reward the member tapped in the rewards list.
 */
interface LoyaltyRewardsListener {
    fun onRewardsClicked(recognitionId: String)
}
