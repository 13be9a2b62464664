package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories;

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields;

import io.reactivex.Single;

public interface LoyaltyMemberDetailsRepository {


    Single getLoyaltyCinemas();

    Single getLoyaltyClubs();

    Single getLoyaltyMemberFieldSettings();

    /**
     * These three calls manage one default sign-up value. Until it is set, and after it is
     * cleared, the getter returns null.
     */
    void setDefaultLoyaltySignUpFields(DefaultLoyaltyFormFields defaultLoyaltyFormFields);

    void clearDefaultLoyaltySignUpFields();

    DefaultLoyaltyFormFields getDefaultLoyaltySignUpFields();
}
