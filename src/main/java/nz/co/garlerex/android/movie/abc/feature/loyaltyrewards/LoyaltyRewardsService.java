package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.FilmDetailsModel2;

/**
 * Exposes the rewards stream and a way to fetch it again. Results arrive on the stream, not from
 * refreshRewards.
 */
public interface LoyaltyRewardsService {
   FilmDetailsModel2 getRewards();

   void refreshRewards();
}
