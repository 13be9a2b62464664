package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.FilmDetailsModel2;

public interface LoyaltyRewardDetailsViewModel {
    FilmDetailsModel2 getNavigation();

    FilmDetailsModel2 getLoyaltyDetailsData();

    void selectAction();

    /**
     * Selects, by recognition id, which reward the details data describes.
     */
    void start(String recognitionId);
}
