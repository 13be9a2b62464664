/*
 * Builds the lists of form elements for loyalty sign-up, member detail updates and password
 * change, based on server field settings, loyalty settings and optional prefilled values. The
 * sign-up and update paths first store the club and site choices with setUpSelectors. They then
 * describe every member field as a FormField in buildFormFields, filter that list per flow, and
 * map each field to a concrete element in getFormElement by its type string. The choice lists and
 * the default club index are shared mutable state between these steps, so they must be filled
 * before any Club or PreferredSite element is created. The change-password path skips the
 * selectors because it only builds password fields.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory

import android.text.InputType
import com.google.inject.Inject

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.dialog.ValidDateRange
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceInputValue
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.PasswordEntryFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.StringEntryFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.ChoiceRequiredValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.DateRequiredValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.EmailFormatValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.PasswordMinimumLengthValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.PhoneFormatValidationRule
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.commonvalidators.StringRequiredValidationRule
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators.EmailInUseValidationRule
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.validators.UsernameInUseValidationRule
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields

import org.joda.time.DateTime
import timber.log.Timber
import unnamed.LoyaltyMember
import unnamed.ClubModel as Club
import unnamed.LoyaltyCinemaModel as Site
import unnamed.MemberFieldSettingsModel as FieldSettings

/**
 * The instance keeps the club and site choices from its most recent build in fields, so each build
 * overwrites what the previous one stored.
 */
class MemberFormFactoryImpl @Inject constructor(
        val stringResources: StringResources,
        val loyaltySettings: LoyaltySettings
) : MemberFormFactory {
    /**
     * withDate keeps the time of day from when the factory was constructed and only fixes the
     * calendar date; this is the fallback birthday on sign-up.
     */
    private val defaultBirthdayDate = DateTime().withDate(2000, 1, 1)
    /**
     * Both bounds are computed once, when the factory is created, relative to the current time. A
     * birthday must fall between 125 and 14 years before that moment.
     */
    private val validMemberBirthdays = ValidDateRange(
            minDate = DateTime().minusYears(125),
            maxDate = DateTime().minusYears(14)
    )
    /**
     * Two entries share the stored value "Unknown". A saved "unknown" gender is matched by
     * indexOfFirst, so it always selects the first of them, at index 2.
     */
    private val genderList = listOf(
            MultiChoiceInputValue(stringResources.getString(R.string.loyalty_signup_gender_value_female), "Female"),
            MultiChoiceInputValue(stringResources.getString(R.string.loyalty_signup_gender_value_male), "Male"),
            MultiChoiceInputValue(stringResources.getString(R.string.loyalty_signup_multichoice_other), "Unknown"),
            MultiChoiceInputValue(stringResources.getString(R.string.loyalty_signup_gender_value_unspecified), "Unknown")
    )
    /**
     * This is reset to the first club on every build and overwritten when the configured default
     * club is found in the current list.
     */
    private var defaultClubChoiceSignup: Int = 0
    /**
     * Filled by setupClubSelector and read by the "Club" branch of getFormElement; it is empty
     * until a sign-up or update build has run.
     */
    private var clubChoices: List<MultiChoiceInputValue<Club>> = emptyList()
    /**
     * Filled by setupSiteSelector and read by the "PreferredSite" branch; it is empty until a
     * sign-up or update build has run.
     */
    private var preferredSiteChoices: List<MultiChoiceInputValue<Site>> = emptyList()

    /**
     * The member's current data becomes the default value of each field, so the update form opens
     * prefilled.
     */
    override fun buildFormElementsForMemberUpdates(
        fieldSettings: FieldSettings,
        clubs: List<Club>,
        sites: List<Site>,
        loyaltyMember: LoyaltyMember
    ): List<FormElement<*>> {
        // This must run before getFormElement, because the Club and PreferredSite elements take
        // their option lists from the fields it sets.
        setUpSelectors(clubs, sites)
        val updateFields = getUpdateFormFields(fieldSettings, clubs, sites, loyaltyMember)
        // Field types without a branch in getFormElement come back as null and are dropped by
        // filterNotNull.
        return updateFields.map {
            getFormElement(it)
        }.filterNotNull()
                // Read-only elements without a value are not shown
                .filter { it.isEditable.get() || it.input.get() != null }
    }

    /**
     * When showDefaults is true, optional fields without a default value are left out; required
     * fields are always kept (see getSignupFormFields).
     */
    override fun buildFormElementsForSignUp(
        fieldSettings: FieldSettings,
        clubs: List<Club>,
        sites: List<Site>,
        defaultFormValues: DefaultLoyaltyFormFields?,
        showDefaults: Boolean
    ): List<FormElement<*>> {
        setUpSelectors(clubs, sites)
        val signUpFields = getSignupFormFields(fieldSettings, clubs, sites, showDefaults, defaultFormValues)
        return signUpFields.map {
            getFormElement(it, isSignup = true)
        }.filterNotNull()
    }

    /**
     * Labels are not wrapped in the required-field format here, because highlightedMode is false.
     */
    override fun buildFormElementsForChangePassword(): List<FormElement<*>> {
        val passwordChangeFields = listOf(oldPasswordField(), passwordField())
        return passwordChangeFields.map {
            // No club or site fields appear in this list, so the selectors do not need setting up
            // first.
            getFormElement(it, false, false)
        }.filterNotNull()
    }

    /**
     * Returns null for unknown field types; every caller drops those nulls.
     */
    private fun getFormElement(
        field: FormField,
        highlightedMode: Boolean = true,
        isSignup: Boolean = false
    ): FormElement<*>? {
        val maxLength = field.maxLength
        val required = field.isRequired
        val optionalLabel = stringResources.getString(field.displayNameRes)
        // For a required field in highlighted mode, the label is passed as the format argument of
        // R.string.form_required. Otherwise the plain label is used, for example on the
        // change-password form.
        val displayName = if (required && highlightedMode) stringResources.getString(R.string.form_required, optionalLabel) as String else optionalLabel
        // A field with no prompt title resource uses its display name as the picker title.
        val promptTitle = field.promptTitleRes?.let { stringResources.getString(it) } ?: displayName

        // The branch is chosen by the type string given to addType in the builders. A type added
        // there with a different spelling falls through to else and is silently left out of the
        // form.
        return when (field.type) {
            "FirstName" -> inputField(field, maxLength, displayName)
            "LastName" -> inputField(field, maxLength, displayName)
            "Email" -> inputField(field, maxLength, displayName)
            "Username" -> inputField(field, maxLength, displayName)
            "NationalId" -> inputField(field, maxLength, displayName)

            "Password" -> PasswordEntryFormElement(displayName, field, maxLength)
            "OldPassword" -> PasswordEntryFormElement(displayName, field, maxLength)

            "HomePhone" -> inputField(field, maxLength, displayName)
            "MobilePhone" -> inputField(field, maxLength, displayName)
            "ExternalId" -> inputField(field, maxLength, displayName)
            "Address" -> inputField(field, maxLength, displayName)
            "Gender" -> MultiChoiceFormElement(
                    displayName,
                    promptTitle,
                    field,
                    genderList,
                    genderList.indexOfFirst {
                        // A null or unmatched default gives indexOfFirst a result of -1, which is
                        // passed on as the initial selection.
                        it.obj.equals(field.defaultValue as? String, ignoreCase = true)
                    })

            "Birthday" -> {
                // On an update with no saved birthday, the element starts at today and its last
                // flag is false. On sign-up with no default, it starts at defaultBirthdayDate and
                // the flag is true. Any saved date is used as given, with the flag true.
                val initialDate = field.defaultValue as? DateTime
                DateFormElement(
                    displayName,
                    field,
                    if (initialDate == null && !isSignup) DateTime() else initialDate ?: defaultBirthdayDate,
                    validMemberBirthdays,
                    initialDate != null || isSignup)
            }
            "Club" -> {
                // The default is matched against club IDs without regard to case. With no default,
                // the index from setupClubSelector is used. A default that matches no club gives
                // -1 rather than that fallback, because indexOfFirst returns -1, not null.
                val defaultClubLabel = field.defaultValue as? String
                val initial = defaultClubLabel?.let {
                    clubChoices.indexOfFirst { it.obj.ID.equals(defaultClubLabel, ignoreCase = true) }
                } ?: defaultClubChoiceSignup

                MultiChoiceFormElement(
                    displayName,
                    promptTitle,
                    field,
                    clubChoices,
                    initial
                )
            }
            "PreferredSite" -> {
                // The default must be an Int. It is compared with each site ID parsed as an
                // integer, so sites with non-numeric IDs never match. With no default, the initial
                // index is null.
                val preferredSiteId = field.defaultValue as? Int

                MultiChoiceFormElement(
                    displayName,
                    promptTitle,
                    field,
                    preferredSiteChoices,
                    preferredSiteId?.let { savedInt -> preferredSiteChoices.indexOfFirst { it.obj.ID.toIntOrNull() == savedInt } }
                )
            }
            else -> {
                // The field is only logged and returns null, and callers filter it out.
                Timber.d("Form element to create is not specified for field type '${field.type}'")
                null
            }
        }
    }

    /**
     * Starts from the shared password builder, then adds the new-password label, editable set to
     * true and a required rule that names the new password.
     */
    private fun passwordField() = getPasswordFieldBuilder()
            .addRequiredRule(StringRequiredValidationRule(nameId = R.string.loyalty_update_new_password))
            .addDisplayName(R.string.loyalty_update_new_password)
            .addEditable(true)
            .build()

    private fun getPasswordFieldBuilder(): FormFieldBuilder {
        // Any passwordMaxLength of zero or less falls back to 100. For example, 0 gives a limit of
        // 100 and 20 gives a limit of 20.
        val minPasswordLength = loyaltySettings.passwordMinLength
        val maxPasswordLength = when {
            loyaltySettings.passwordMaxLength > 0 -> loyaltySettings.passwordMaxLength
            else -> 100
        }
        return FormFieldBuilder()
                .addType("Password")
                .addDisplayName(R.string.loyalty_signup_password)
                .addEditable(false)
                .addRequired(true)
                .addMaxLength(maxPasswordLength)
                .addRule(PasswordMinimumLengthValidationRule(minPasswordLength))
    }

    /**
     * Uses the type "OldPassword", which getFormElement maps to a PasswordEntryFormElement with
     * the visibility toggle hidden.
     */
    private fun oldPasswordField(): FormField {
        return FormFieldBuilder()
                .addDisplayName(R.string.loyalty_update_old_password)
                .addType("OldPassword")
                .hidePasswordToggle()
                .addRequired(true)
                .addEditable(true)
                .addShouldDisplay(true)
                .addRequiredRule(StringRequiredValidationRule(nameId = R.string.loyalty_update_old_password))
                .build()
    }

    /**
     * Every field is made editable, and then each one is kept if it is required. An optional field
     * is kept only when it is displayed, the sign-up option is FULL and it passes the
     * default-value check.
     */
    private fun getSignupFormFields(
        fieldSettings: FieldSettings,
        clubs: List<Club>,
        sites: List<Site>,
        showDefaults: Boolean,
        defaultFormValues: DefaultLoyaltyFormFields?
    ): List<FormField> {
        val fields = buildFormFields(fieldSettings, clubs, sites, MemberFormType.SIGN_UP, defaultFormValues)
        return fields.map {
            // This changes the FormField objects themselves rather than copies, so later steps see
            // isEditable as true.
            it.isEditable = true
            it
        }.filter {
            // When showDefaults is false, this check always passes. For example, with showDefaults
            // true, a displayed optional gender field without a default is dropped; with
            // showDefaults false, it is kept under FULL sign-up.
            val hasDefaultValue = it.defaultValue != null || !showDefaults
            it.isRequired || (it.shouldDisplay && loyaltySettings.signUpOption == SignUpOption.FULL && hasDefaultValue)
        }
    }

    /**
     * A null member means no defaults, so every field starts empty.
     */
    private fun getUpdateFormFields(
        fieldSettings: FieldSettings,
        clubs: List<Club>,
        sites: List<Site>,
        memberData: LoyaltyMember?
    ): List<FormField> {
        // Fields that are neither displayed nor editable are removed. The stable sortedBy on
        // !isEditable moves editable fields (key false) ahead of read-only ones and keeps the list
        // order within each group.
        return buildFormFields(fieldSettings, clubs, sites, MemberFormType.UPDATE_DETAILS, memberData?.toSignUpFields())
            .filter { it.shouldDisplay || it.isEditable }
            .sortedBy { !it.isEditable }
    }

    private fun inputField(formField: FormField, maxLength: Int, displayName: String): StringEntryFormElement {
        // A default that is not a String, or is missing, leaves the entry empty.
        val defaultValue = formField.defaultValue as? String
        return StringEntryFormElement(displayName, formField, maxLength, defaultValue)
    }

    /**
     * The returned list order becomes the order of the fields on the form. Display, edit and
     * required flags come from the server settings, except where a field overrides them below.
     */
    private fun buildFormFields(
            fieldSettings: FieldSettings,
            clubs: List<Club>,
            sites: List<Site>,
            formType: MemberFormType,
            defaultFormValues: DefaultLoyaltyFormFields?
    ): List<FormField> {
        val isSignup = formType == MemberFormType.SIGN_UP
        val displaySettings = fieldSettings.DisplayFields
        val editableSettings = fieldSettings.EditFields
        val requiredSettings = fieldSettings.RequiredFields

        val firstNameField = FormFieldBuilder()
                .addType("FirstName")
                .addDisplayName(R.string.loyalty_signup_given_name)
                .addEditable(editableSettings.FirstName)
                .addRequired(requiredSettings.FirstName)
                .addShouldDisplay(displaySettings.FirstName)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_given_name))
                .addDefaultValue(defaultFormValues?.firstName)
                .build()

        val lastNameField = FormFieldBuilder()
                .addType("LastName")
                .addDisplayName(R.string.loyalty_signup_family_name)
                .addEditable(editableSettings.LastName)
                .addRequired(requiredSettings.LastName)
                .addShouldDisplay(displaySettings.LastName)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_family_name))
                .addDefaultValue(defaultFormValues?.lastName)
                .build()

        // The address allows up to 1000 characters. Its default comes from the member's address1
        // when it is set through toSignUpFields.
        val addressField = FormFieldBuilder()
                .addType("Address")
                .addDisplayName(R.string.loyalty_signup_address)
                .addEditable(editableSettings.Address)
                .addRequired(requiredSettings.Address)
                .addShouldDisplay(displaySettings.Address)
                .addMaxLength(1000)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_address))
                .addDefaultValue(defaultFormValues?.address)
                .build()

        // Comparing with true treats a null setting as false. When sign-in uses email, the field
        // is shown on sign-up even if the display setting is off.
        val signIntoOnEmail = displaySettings.Email == true || (isSignup && loyaltySettings.signInUsingEmail)
        // Sign-in by email makes the email required in both sign-up and update, whatever the
        // server required setting says.
        val signIntoOnEmailRequired = requiredSettings.Email == true || loyaltySettings.signInUsingEmail
        // On sign-up, EmailInUseValidationRule receives null; on update, it receives the member's
        // existing email.
        val originalEmail = if (isSignup || defaultFormValues == null) null else defaultFormValues.email
        // Text is capped at 129 characters, and the email keyboard variation is requested. Rules
        // are added in order: presence, then format, then the in-use check.
        val emailField = FormFieldBuilder()
                .addType("Email")
                .addDisplayName(R.string.loyalty_signup_email)
                .addEditable(editableSettings.Email)
                .addRequired(signIntoOnEmailRequired)
                .addShouldDisplay(signIntoOnEmail)
                .addMaxLength(129)
                .addInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_email))
                .addRule(EmailFormatValidationRule)
                .addRule(EmailInUseValidationRule(originalEmail))
                .addDefaultValue(defaultFormValues?.email)
                .build()

        val nationalIdField = FormFieldBuilder()
                .addType("NationalId")
                .addDisplayName(R.string.loyalty_signup_nationalId)
                .addEditable(editableSettings.NationalId)
                .addRequired(requiredSettings.NationalId)
                .addShouldDisplay(displaySettings.NationalId)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_nationalId))
                .addDefaultValue(defaultFormValues?.nationalId)
                .build()

        val externalIdField = FormFieldBuilder()
                .addType("ExternalId")
                .addDisplayName(R.string.loyalty_signup_externalId)
                .addEditable(editableSettings.ExternalId)
                .addRequired(requiredSettings.ExternalId)
                .addShouldDisplay(displaySettings.ExternalId)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_externalId))
                .addDefaultValue(defaultFormValues?.externalId)
                .build()

        // The default is read as a DateTime by the Birthday branch; a value of any other type is
        // treated as missing there.
        val birthdayField = FormFieldBuilder()
                .addType("Birthday")
                .addDisplayName(R.string.loyalty_signup_birthday)
                .addEditable(editableSettings.Birthday)
                .addRequired(requiredSettings.Birthday)
                .addShouldDisplay(displaySettings.Birthday)
                .addRequiredRule(DateRequiredValidationRule(R.string.loyalty_signup_birthday))
                .addDefaultValue(defaultFormValues?.dateOfBirth)
                .build()

        // The default is matched by getFormElement against the stored values in genderList,
        // without regard to case.
        val genderField = FormFieldBuilder()
                .addType("Gender")
                .addDisplayName(R.string.loyalty_signup_gender)
                .addPromptTitle(R.string.loyalty_signup_select_gender)
                .addEditable(editableSettings.Gender)
                .addRequired(requiredSettings.Gender)
                .addShouldDisplay(displaySettings.Gender)
                .addRequiredRule(ChoiceRequiredValidationRule(R.string.loyalty_signup_gender))
                .addDefaultValue(defaultFormValues?.gender)
                .build()

        // The phone input class selects a numeric keyboard, and PhoneFormatValidationRule runs
        // after the required check.
        val mobileNumberField = FormFieldBuilder()
                .addType("MobilePhone")
                .addDisplayName(R.string.loyalty_signup_mobile_number)
                .addEditable(editableSettings.MobilePhone)
                .addRequired(requiredSettings.MobilePhone)
                .addShouldDisplay(displaySettings.MobilePhone)
                .addInputType(InputType.TYPE_CLASS_PHONE)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_mobile_number))
                .addRule(PhoneFormatValidationRule)
                .addDefaultValue(defaultFormValues?.mobilePhone)
                .build()

        val homeNumberField = FormFieldBuilder()
                .addType("HomePhone")
                .addDisplayName(R.string.loyalty_signup_home_number)
                .addEditable(editableSettings.HomePhone)
                .addRequired(requiredSettings.HomePhone)
                .addShouldDisplay(displaySettings.HomePhone)
                .addInputType(InputType.TYPE_CLASS_PHONE)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_home_number))
                .addRule(PhoneFormatValidationRule)
                .addDefaultValue(defaultFormValues?.homePhone)
                .build()

        // The club field is always required and is shown only when there are clubs. Its editable
        // false is overridden to true on sign-up by getSignupFormFields.
        val clubField = FormFieldBuilder()
                .addType("Club")
                .addDisplayName(R.string.loyalty_signup_section_club)
                .addPromptTitle(R.string.loyalty_signup_select_club)
                .addEditable(false)
                .addRequired(true)
                .addShouldDisplay(clubs.isNotEmpty())
                .addRequiredRule(ChoiceRequiredValidationRule(R.string.loyalty_signup_select_club))
                .addDefaultValue(defaultFormValues?.clubId)
                .build()

        // Both required and displayed depend on there being sites, so an empty site list never
        // makes this field mandatory.
        val preferredSiteField = FormFieldBuilder()
                .addType("PreferredSite")
                .addDisplayName(R.string.loyalty_signup_preferred_cinema)
                .addPromptTitle(R.string.loyalty_signup_preferred_cinema)
                .addEditable(editableSettings.FavouriteSite)
                .addRequired(requiredSettings.FavouriteSite == true && sites.isNotEmpty())
                .addShouldDisplay(displaySettings.FavouriteSite == true && sites.isNotEmpty())
                .addRequiredRule(ChoiceRequiredValidationRule(R.string.loyalty_signup_preferred_cinema))
                .addDefaultValue(defaultFormValues?.preferredSite)
                .build()

        // Username is shown and required only when sign-in does not use email, which is the
        // opposite condition to the email field.
        val userNameIsVisible = !loyaltySettings.signInUsingEmail
        val userNameIsRequired = !loyaltySettings.signInUsingEmail
        // As with email, the in-use rule gets the current username only on update.
        val originalUserName = if (isSignup || defaultFormValues == null) null else defaultFormValues.userName
        val userNameField = FormFieldBuilder()
                .addType("Username")
                .addDisplayName(R.string.loyalty_signup_username)
                .addEditable(false)
                .addRequired(userNameIsRequired)
                .addShouldDisplay(userNameIsVisible)
                .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_username))
                .addRule(UsernameInUseValidationRule(originalUserName))
                .addDefaultValue(defaultFormValues?.userName)
                .build()


        // The password field is displayed only on sign-up. On update, it is neither displayed nor
        // editable, so getUpdateFormFields drops it. On sign-up, it is required and kept.
        return listOf(
                emailField,
                userNameField,
                getPasswordFieldBuilder()
                        .addRequiredRule(StringRequiredValidationRule(R.string.loyalty_signup_password))
                        .addShouldDisplay(isSignup)
                        .build(),
                clubField,
                firstNameField,
                lastNameField,
                nationalIdField,
                mobileNumberField,
                homeNumberField,
                addressField,
                birthdayField,
                genderField,
                externalIdField,
                preferredSiteField
        )
    }

    /**
     * Clubs and sites are rebuilt from the given lists on every call, replacing choices from any
     * earlier build.
     */
    private fun setUpSelectors(clubs: List<Club>, sites: List<Site>) {
        setupClubSelector(clubs)
        setupSiteSelector(sites)
    }

    private fun setupClubSelector(clubsResponse: List<Club>) {
        clubChoices = clubsResponse.map { MultiChoiceInputValue(it.Name, it) }
        // The reset stops a default index found in an earlier build from carrying over to a new
        // club list.
        defaultClubChoiceSignup = 0
        // Unlike the match in the Club branch of getFormElement, this comparison uses plain
        // equality and is case-sensitive.
        loyaltySettings.defaultClubId?.let { defaultClubId ->
            val defaultClub = clubsResponse.indexOfFirst { it.ID == defaultClubId }

            // -1 means the configured club is not in the list, and the first club is used.
            if (defaultClub != -1) {
                defaultClubChoiceSignup = defaultClub
            }
        }
    }

    private fun setupSiteSelector(sites: List<Site>) {
        // Each site's Name is used as the label, and the site object is kept for the ID match in
        // the PreferredSite branch.
        preferredSiteChoices = sites.map { MultiChoiceInputValue(it.Name, it) }
    }

    /**
     * The arguments are positional, so their order must match the parameter order of
     * DefaultLoyaltyFormFields. address1 becomes address, and preferredComplex becomes
     * preferredSite.
     */
    private fun LoyaltyMember.toSignUpFields(): DefaultLoyaltyFormFields =
            DefaultLoyaltyFormFields(firstName, lastName, email, nationalId, address1, userName, externalId,
                    mobilePhone, homePhone, dateOfBirth, gender, clubId, preferredComplex)
}
