package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.FilmDetailsModel2;

/**
 * Rewards stream for the screen, plus a refresh trigger. Updates arrive through the stream.
 */
public interface LoyaltyRewardsViewModel {
   FilmDetailsModel2 getRewards();

   void refresh();
}
