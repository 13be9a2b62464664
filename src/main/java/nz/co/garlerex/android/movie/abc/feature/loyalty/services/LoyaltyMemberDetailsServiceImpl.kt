/*
 * Sign-up and update forms are built only once the repository's field settings, clubs and cinemas
 * have all arrived, and the update form also needs a member in storage. Creating and updating a
 * member both run fillFrom, which sets one member field for each recognised form element. Deletion
 * reduces the repository's response to a success flag.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.services

import com.google.inject.Inject
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceInputValue
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactory
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import org.joda.time.DateTime
import unnamed.ClubModel
import unnamed.LoyaltyCinemaModel
import unnamed.LoyaltyMember

/**
 * Builds the member forms from the server's field settings, clubs and loyalty cinemas, and turns
 * filled-in forms back into members. Each form element is read by the type of its form field.
 */
class LoyaltyMemberDetailsServiceImpl @Inject constructor(
    private val memberDetailsRepository: LoyaltyMemberDetailsRepository,
    private val memberFormFactory: MemberFormFactory,
    private val loyaltyRepository: LoyaltyRepository,
    private val storage: LoyaltyMemberStorage,
    private val loyaltySettings: LoyaltySettings
) : LoyaltyMemberDetailsService {

    override fun getMemberUpdateFields(): Single<List<FormElement<*>>> {
        // With no stored member the returned Single fails at once, and none of the three
        // repository sources is read.
        val member = storage.loyaltyMember ?: return Single.error(IllegalStateException("No loyalty member is logged in"))
        // zip emits once all three sources succeed and fails as soon as any one fails, so the form
        // is never built from partial data.
        return Single.zip(
            memberDetailsRepository.loyaltyMemberFieldSettings,
            memberDetailsRepository.loyaltyClubs,
            memberDetailsRepository.loyaltyCinemas
        ) { fieldSettings, clubs, sites ->
            memberFormFactory.buildFormElementsForMemberUpdates(fieldSettings, clubs, sites, member)
        }
    }

    /**
     * Prefilled values from an external sign-in leave out the optional fields they do not fill.
     */
    override fun getSignupFormFields(): Single<List<FormElement<*>>> {
        // Read once, outside the zip; a non-null value both prefills the form and marks it as
        // prefilled.
        val defaultFields = memberDetailsRepository.defaultLoyaltySignUpFields
        return Single.zip(
            memberDetailsRepository.loyaltyMemberFieldSettings,
            memberDetailsRepository.loyaltyClubs,
            memberDetailsRepository.loyaltyCinemas
        ) { fieldSettings, clubs, sites ->
            memberFormFactory.buildFormElementsForSignUp(fieldSettings, clubs, sites, defaultFields, defaultFields != null)
        }
    }

    override fun getChangePasswordFields(): List<FormElement<*>> = memberFormFactory.buildFormElementsForChangePassword()

    override fun generateLoyaltyMemberObject(formElements: List<FormElement<*>>): LoyaltyMember =
        LoyaltyMember().apply { clubId = loyaltySettings.defaultClubId }.fillFrom(formElements)

    /**
     * The given member is left as it is; the form values go into a copy.
     */
    override fun updateLoyaltyMemberObject(formElements: List<FormElement<*>>, member: LoyaltyMember): LoyaltyMember =
        LoyaltyMember.copy(member, COPY_ALL).fillFrom(formElements)

    /**
     * A failed request fails the returned Single instead of giving false.
     */
    override fun deleteLoyaltyMember(loyaltyMember: LoyaltyMember): Single<Boolean> =
        loyaltyRepository.deleteLoyaltyMember(loyaltyMember).map { it.Result == ResultCode.OK }

    private fun LoyaltyMember.fillFrom(formElements: List<FormElement<*>>): LoyaltyMember {
        formElements.forEach { element ->
            val value = element.input.get()
            // choice is the object behind a multi-choice value and null for any other input; only
            // the Gender, Club and PreferredSite cases read it.
            val choice = (value as? MultiChoiceInputValue<*>)?.obj
            // Fields are matched by their type string: an element whose type is not listed changes
            // nothing, two elements with the same type leave the later value, and a value of
            // another class throws ClassCastException.
            when (element.formField.type) {
                "FirstName" -> firstName = value as String?
                "LastName" -> lastName = value as String?
                "Email" -> email = value as String?
                "Username" -> userName = value as String?
                "NationalId" -> nationalId = value as String?
                "Password" -> password = value as String?
                "HomePhone" -> homePhone = value as String?
                "MobilePhone" -> mobilePhone = value as String?
                "ExternalId" -> externalId = value as String?
                "Address" -> address1 = value as String?
                "Gender" -> gender = choice as String?
                "Birthday" -> dateOfBirth = value as DateTime?
                "Club" -> (choice as ClubModel?)?.let { clubId = it.ID }
                "PreferredSite" -> preferredComplex = (choice as LoyaltyCinemaModel?)?.ID?.toIntOrNull()
            }
        }
        return this
    }

    private companion object {
        /**
         * Keeps the card number and email along with every other field.
         */
        const val COPY_ALL = 0x18
    }
}
