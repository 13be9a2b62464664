/*
 * Declares builders of form element lists for three loyalty forms: sign-up, member update and
 * password change. Sign-up and update take titles plus city and country lists, update also takes
 * the member, and password change takes nothing.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields
import unnamed.LoyaltyMember
import unnamed.LoyaltyCinemaModel as MemberCountry
import unnamed.MemberFieldSettingsModel as MemberTitles
import unnamed.ClubModel as MemberCity

interface MemberFormFactory {

    /**
     * Because defaultLoyaltyFormFields has a default but the later isAnonymous does not, a caller
     * that omits it must pass isAnonymous by name.
     */
    fun buildFormElementsForSignUp(
        memberTitles: MemberTitles,
        memberCities: List<MemberCity>,
        memberCountries: List<MemberCountry>,
        defaultLoyaltyFormFields: DefaultLoyaltyFormFields? = null,
        isAnonymous: Boolean
    ): List<FormElement<*>>

    fun buildFormElementsForMemberUpdates(
        memberTitles: MemberTitles,
        memberCities: List<MemberCity>,
        memberCountries: List<MemberCountry>,
        member: LoyaltyMember
    ): List<FormElement<*>>

    fun buildFormElementsForChangePassword(): List<FormElement<*>>

}
