/*
 * Contract for loyalty member data: three asynchronous lookups, each delivered as a Single, for
 * cinemas, clubs and member field settings. It also provides an in-memory slot for default sign-up
 * fields that can be set, read and cleared.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories;

import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields;

import java.util.List;

import io.reactivex.Single;
import unnamed.ClubModel;
import unnamed.LoyaltyCinemaModel;
import unnamed.MemberFieldSettingsModel;

public interface LoyaltyMemberDetailsRepository {


    Single<List<LoyaltyCinemaModel>> getLoyaltyCinemas();

    Single<List<ClubModel>> getLoyaltyClubs();

    Single<MemberFieldSettingsModel> getLoyaltyMemberFieldSettings();

    void setDefaultLoyaltySignUpFields(DefaultLoyaltyFormFields defaultLoyaltyFormFields);

    void clearDefaultLoyaltySignUpFields();

    DefaultLoyaltyFormFields getDefaultLoyaltySignUpFields();
}
