/*
 * View model contract exposing a rewards stream and a refresh action.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import io.reactivex.Observable;

public interface LoyaltyRewardsViewModel {
   Observable getRewards();

   void refresh();
}
