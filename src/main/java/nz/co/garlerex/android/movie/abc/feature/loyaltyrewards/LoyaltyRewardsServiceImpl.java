/*
 * Thin service layer that exposes the repository's rewards stream and passes refresh calls through
 * to it.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import javax.inject.Inject;

import io.reactivex.Observable;

public final class LoyaltyRewardsServiceImpl implements LoyaltyRewardsService {
   private final LoyaltyRewardsRepository loyaltyRewardsRepository;
   private final Observable rewards;

   @Inject
   public LoyaltyRewardsServiceImpl(LoyaltyRewardsRepository loyaltyRewardsRepository) {
      super();
      this.loyaltyRewardsRepository = loyaltyRewardsRepository;
      // The stream is taken once at construction; with LoyaltyRewardsRepositoryImpl this is its
      // one BehaviorSubject, so every caller shares the same latest value.
      this.rewards = this.loyaltyRewardsRepository.getRewards();
   }

   @Override
   public Observable getRewards() {
      return this.rewards;
   }

   @Override
   public void refreshRewards() {
      this.loyaltyRewardsRepository.refreshRewards();
   }
}
