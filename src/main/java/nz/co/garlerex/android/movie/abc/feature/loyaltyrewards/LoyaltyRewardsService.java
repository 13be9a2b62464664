/*
 * Contract for watching loyalty rewards and asking for them to be reloaded.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import io.reactivex.Observable;

public interface LoyaltyRewardsService {
   Observable getRewards();

   void refreshRewards();
}
