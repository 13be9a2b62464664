/*
 * Source of the rewards stream, with a call to reload it.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import io.reactivex.Observable;

public interface LoyaltyRewardsRepository {
    Observable getRewards();

    void refreshRewards();
}
