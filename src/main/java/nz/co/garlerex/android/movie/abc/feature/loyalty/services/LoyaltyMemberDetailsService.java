package nz.co.garlerex.android.movie.abc.feature.loyalty.services;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement;

import unnamed.LoyaltyMember;
import io.reactivex.Single;

public interface LoyaltyMemberDetailsService {

    /**
     * Get current Loyalty member details form elements
     */
    Single<List<FormElement<?>>> getMemberUpdateFields();

    /**
     * Creates loyalty member object from form elements
     *
     * @param formElements Form Elements
     */
    LoyaltyMember generateLoyaltyMemberObject(List<? extends FormElement<?>> formElements);

    /**
     * Unlike generateLoyaltyMemberObject, this takes an existing member along with the form
     * elements.
     */
    LoyaltyMember updateLoyaltyMemberObject(List<? extends FormElement<?>> formElements, LoyaltyMember member);

    /**
     * Returns the fields directly, while the other form getters here return a Single.
     */
    List<FormElement<?>> getChangePasswordFields();

    /**
     * Deletes the loyalty member.
     */
    Single<Boolean> deleteLoyaltyMember(LoyaltyMember loyaltyMember);

    Single<List<FormElement<?>>> getSignupFormFields();
}
