/*
 * Contract for the reward details screen: start with an id, observe data and navigation.
 */
package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import io.reactivex.Observable;

public interface LoyaltyRewardDetailsViewModel {
    Observable getNavigation();

    Observable getLoyaltyDetailsData();

    void selectAction();

    void start(String recognitionId);
}
