package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.FilmDetailsModel2;

/**
 * Rewards are read through getRewards. refreshRewards returns nothing, so any reloaded rewards can
 * only be obtained from getRewards.
 */
public interface LoyaltyRewardsRepository {
    FilmDetailsModel2 getRewards();

    void refreshRewards();
}
