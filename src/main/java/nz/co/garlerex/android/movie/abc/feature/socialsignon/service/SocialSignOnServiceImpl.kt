/*
 * Signs a loyalty member in through an external issuer (Okta) and, when the issuer knows the user
 * but no loyalty member is linked, creates one automatically and logs it in. A not-found login
 * stores the token's name and email, the SSO params and the raw issuer secret, then fails with
 * SocialSignOnLoyaltyNotFoundException. The caller can then call tryCreateMemberUsingOkta or
 * tryCreateMemberUsingExternalIssuerDetails. Each builds a LoyaltyMember, creates it and calls
 * attemptLoginForCreatedMember, which reads the stored params and secret back. This state lives in
 * three repositories; clearSocialSignOnPartialState resets it, and creation failures are kept as
 * automaticCreateMemberError before being re-emitted.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.service

import android.util.Base64
import com.google.inject.Inject
import com.okta.authfoundationbootstrap.CredentialBootstrap
import java.io.UnsupportedEncodingException
import java.util.UUID
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.FormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.MultiChoiceFormElement
import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.validation.ValidationState
import nz.co.garlerex.android.movie.abc.feature.loyalty.memberformfactory.MemberFormFactory
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyMemberDetailsRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.DefaultLoyaltyFormFields
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod.LOYALTY
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod.OKTA
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnLoyaltyNotFoundException
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepository
import nz.co.garlerex.android.movie.abc.models.filterByExcludedIds
import nz.co.garlerex.android.movie.mobileApi.json.Json
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.DecodeException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.OktaIdTokenPayload
import unnamed.ClubModel as Club
import unnamed.IssuerType
import unnamed.LoyaltyCinemaModel as LoyaltyCinema
import unnamed.LoyaltyMember
import io.reactivex.Single
import kotlinx.coroutines.runBlocking

/**
 * Covers the unchecked casts of repository results to typed Singles, for signInMethods and the
 * created-member login.
 */
@Suppress("UNCHECKED_CAST")
class SocialSignOnServiceImpl @Inject constructor(
    private val socialSignOnRepository: SocialSignOnRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val memberDetailsRepository: LoyaltyMemberDetailsRepository,
    private val memberFormFactory: MemberFormFactory,
    private val cinemaService: CinemaService,
    private val loyaltySettings: LoyaltySettings
) : SocialSignOnService {

    /**
     * A getter, so every access builds a new Single that loads the loyalty cinemas and then
     * filters them with filterByExcludedIds against the cinema list.
     */
    private val includedLoyaltyCinemas: Single<List<LoyaltyCinema>>
        get() = memberDetailsRepository.loyaltyCinemas
            .flatMap { loyaltyCinemas ->
                cinemaService.getCinemasSingle(
                    true,
                    false
                ).map { cinemas -> loyaltyCinemas.filterByExcludedIds(cinemas) }
            }

    /**
     * Built once at construction, so every call to getAvailableExternalSignInMethods returns the
     * same Single. LOYALTY is always appended last: issuers [OKTA] give [OKTA, LOYALTY], and an
     * empty issuer list gives [LOYALTY].
     */
    private val availableExternalSignInMethods: Single<List<SignInMethod>> =
        (socialSignOnRepository.signInMethods as Single<List<IssuerType>>)
            .map { externalSignOnIssuers ->
                externalSignOnIssuers
                    .map { issuer ->
                        when (issuer) {
                            // This when is an expression, so it must be exhaustive; adding an
                            // IssuerType value needs a branch here and at the selected-method
                            // check below.
                            IssuerType.OKTA -> OKTA
                        }
                    }
                    .plus(LOYALTY)
            }

    override fun getAvailableExternalSignInMethods(): Single<List<SignInMethod>> =
        availableExternalSignInMethods

    override fun getCurrentlySelectedSignInMethod(): SignInMethod =
        when (loyaltyRepository.ssoLoginParams?.issuer) {
            // No stored SSO params means the user is on plain loyalty login.
            null -> LOYALTY
            IssuerType.OKTA -> OKTA
        }

    override fun getAutomaticCreateMemberError() =
        socialSignOnRepository.automaticCreateMemberError

    override fun loginLoyaltyWithSignInMethod(
        signInMethod: SignInMethod,
        secret: String
    ): Single<LoyaltyMember> {
        // Clears anything left over from an earlier attempt, so stale fields, params or errors are
        // not mixed into this one.
        clearSocialSignOnPartialState()
        return when (signInMethod) {
            // Thrown directly when called, not returned as an error Single.
            LOYALTY -> throw IllegalStateException("Loyalty login should not use this method")
            OKTA -> loyaltyRepository
                .loginLoyaltyMemberFromExternalIssuer(IssuerType.OKTA.issuerName, secret)
                .flatMap {
                    // The issuer accepted the secret but no member is linked. The token payload
                    // prefills sign-up fields, and the SSO params and secret are kept for the
                    // later create-and-login step, which the not-found error signals to the
                    // caller.
                    if (it.member == null && it.accessToken != null) {
                        memberDetailsRepository.defaultLoyaltySignUpFields =
                            DefaultLoyaltyFormFields(
                                firstName = it.tokenPayload?.givenName,
                                lastName = it.tokenPayload?.familyName,
                                email = it.tokenPayload?.email
                            )
                        loyaltyRepository.ssoLoginParams = SSOLoginParams(
                            it.accessToken,
                            IssuerType.OKTA
                        )
                        // attemptLoginForCreatedMember sends this raw secret, not the returned
                        // access token, to the issuer-linked login.
                        socialSignOnRepository.externalAccessToken = secret
                        Single.error(SocialSignOnLoyaltyNotFoundException())
                    } else {
                        // A member was found, so no partial state is needed; the social sign-on
                        // flag is set before the member is emitted.
                        clearSocialSignOnPartialState()
                        socialSignOnRepository.isLoggedInThroughSocialSignOn = true
                        Single.just(it.member)
                    }
                }
        }
    }

    /**
     * Works only after the not-found branch of loginLoyaltyWithSignInMethod has stored both
     * values; if either is missing, it emits an UNKNOWN create-member error instead.
     */
    override fun attemptLoginForCreatedMember(): Single<LoyaltyMember> {
        val ssoLoginParams = loyaltyRepository.ssoLoginParams
        val externalAccessToken = socialSignOnRepository.externalAccessToken
        return if (ssoLoginParams != null && externalAccessToken != null) {
            loyaltyRepository.attemptLoginForCreatedMemberLinkedWithExternalIssuer(
                ssoLoginParams.issuer.issuerName,
                externalAccessToken
            ) as Single<LoyaltyMember>
        } else {
            Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.UNKNOWN))
        }
    }

    /**
     * Requires stored default sign-up fields; the !! throws at call time, before any Single
     * exists, if they were cleared or never set.
     */
    override fun tryCreateMemberUsingOkta(): Single<LoyaltyMember> {
        val signUpFields = memberDetailsRepository.defaultLoyaltySignUpFields!!.copy()
        // runBlocking blocks the calling thread until the stored credential's ID token is read.
        val oktaIdToken = runBlocking {
            CredentialBootstrap.defaultCredential().token?.idToken
        }
        return memberDetailsRepository.loyaltyClubs
            .flatMap { clubs ->
                val payload = parseOktaTokenPayload(oktaIdToken ?: "")
                val newMember = generateLoyaltyMemberFromDefaults(signUpFields)
                // Token claims override the stored defaults for the names, user name and
                // newsletter consent.
                newMember.firstName = payload.firstName
                newMember.lastName = payload.lastName
                newMember.userName = payload.preferredUsername
                newMember.sendNewsletter = payload.marketingConsent
                // Replaces the password set by generateLoyaltyMemberFromDefaults with a random
                // UUID string.
                newMember.password = UUID.randomUUID().toString()
                // The configured default club wins; otherwise the first club returned is used.
                newMember.clubId = loyaltySettings.defaultClubId ?: clubs[0].ID
                loyaltyRepository.createNewMember(newMember)
            }
            .flatMap { attemptLoginForCreatedMember() }
            .onErrorResumeNext { createMemberError ->
                socialSignOnRepository.automaticCreateMemberError = createMemberError
                Single.error(createMemberError)
            }
    }

    /**
     * With no stored default fields, it emits IllegalStateException rather than building a form.
     */
    override fun tryCreateMemberUsingExternalIssuerDetails(): Single<LoyaltyMember> =
        memberDetailsRepository.defaultLoyaltySignUpFields
            .let { defaultFields ->
                if (defaultFields == null) {
                    Single.error<LoyaltyMember>(IllegalStateException())
                } else {
                    // Waits for field settings, clubs and filtered cinemas, then passes all three
                    // on as one Triple.
                    Single.zip(
                        memberDetailsRepository.loyaltyMemberFieldSettings,
                        memberDetailsRepository.loyaltyClubs,
                        includedLoyaltyCinemas,
                        { memberFieldSettings, clubs, cinemas ->
                            Triple(memberFieldSettings, clubs, cinemas)
                        }
                    ).flatMap { (memberFieldSettings, clubs, cinemas) ->
                        val formElements = memberFormFactory.buildFormElementsForSignUp(
                            memberFieldSettings,
                            clubs,
                            cinemas,
                            defaultFields,
                            true
                        )

                        // Required elements of type 3 (multi-choice) with more than one entry fail validation
                        if (formElements.any { it.elementType == 3 && it.formField.isRequired }) {
                            // Gives one Boolean per required multi-choice element, true when it
                            // has more than one entry. Entry counts [1, 3] give [false, true],
                            // which fails because no single value can be chosen on the user's
                            // behalf.
                            val multiChoiceFormElements = formElements
                                .filter { it.elementType == 3 && it.formField.isRequired }
                                .filterIsInstance<MultiChoiceFormElement>()
                                .map { it.entries.size > 1 }
                            if (multiChoiceFormElements.any { it }) {
                                Single.error(
                                    LoyaltyCreateMemberException(
                                        LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE
                                    )
                                )
                            } else {
                                // Password elements are dropped before validation, because
                                // generateLoyaltyMemberFromDefaults fills the password itself.
                                validateFormElementsAndAttemptToSignup(
                                    formElements.filter { it.formField.type != "Password" },
                                    defaultFields,
                                    clubs,
                                    cinemas
                                )
                            }
                        } else {
                            // No required multi-choice elements, so validation goes ahead
                            // directly.
                            validateFormElementsAndAttemptToSignup(
                                formElements.filter { it.formField.type != "Password" },
                                defaultFields,
                                clubs,
                                cinemas
                            )
                        }
                    }
                }
            }

    /**
     * Creates the member, then logs in with the stored SSO params and secret; without them the
     * login emits UNKNOWN.
     */
    override fun createNewMemberAndLogin(newMember: LoyaltyMember) =
        loyaltyRepository.createNewMember(newMember).flatMap { attemptLoginForCreatedMember() }

    /**
     * The flag becomes true only when SSO params are stored and the argument is false. The method
     * is read before the clear below, because clearing drops the params and would make it return
     * LOYALTY.
     */
    override fun onLoginComplete(loggedInThroughSocialSignOn: Boolean) {
        socialSignOnRepository.isLoggedInThroughSocialSignOn =
            getCurrentlySelectedSignInMethod() != LOYALTY && !loggedInThroughSocialSignOn
        clearSocialSignOnPartialState()
    }

    /**
     * Resets every piece of state this flow shares across repositories: prefill fields, SSO
     * params, the recorded error and the external secret.
     */
    override fun clearSocialSignOnPartialState() {
        memberDetailsRepository.clearDefaultLoyaltySignUpFields()
        loyaltyRepository.clearSSOLoginParams()
        socialSignOnRepository.automaticCreateMemberError = null
        socialSignOnRepository.externalAccessToken = null
    }

    private fun validateFormElementsAndAttemptToSignup(
        formElements: List<FormElement<*>>,
        defaultFields: DefaultLoyaltyFormFields,
        clubs: List<Club>,
        cinemas: List<LoyaltyCinema>
    ): Single<LoyaltyMember> {
        // Make sure club and site fields are pre-set with default values
        var defaultsToUse = defaultFields.copy()

        // Force validation on all fields, if any ValidationState.Invalid is present, return an error
        return Single.zip(formElements.map { it.forceValidation() }) { it }
            .flatMap { validationStates ->
                if (validationStates.any { it is ValidationState.Invalid }) {
                    // A single Invalid state among the forced validations rejects the whole
                    // automatic sign-up.
                    Single.error(
                        LoyaltyCreateMemberException(
                            LoyaltyCreateMemberExceptionReason.VALIDATION_FAILURE
                        )
                    )
                } else {
                    // When the form has a Club field, the first club's ID replaces any default
                    // club ID.
                    if (formElements.firstOrNull { it.formField.type == "Club" } != null) {
                        defaultsToUse = defaultsToUse.copy(clubId = clubs[0].ID)
                    }

                    if (formElements.firstOrNull { it.formField.type == "PreferredSite" } != null) {
                        // The first cinema's ID is parsed as an Int: "12" gives 12, and a
                        // non-numeric ID gives null.
                        defaultsToUse = defaultsToUse.copy(preferredSite = cinemas[0].ID.toIntOrNull())
                    }

                    // Built from the adjusted copy, so the stored default fields stay unchanged.
                    val newMember = generateLoyaltyMemberFromDefaults(
                        defaultsToUse
                    )

                    // The labelled return makes this chain the result of the flatMap; failures
                    // from creation or login are recorded for getAutomaticCreateMemberError before
                    // being re-emitted.
                    return@flatMap loyaltyRepository.createNewMember(newMember)
                        .flatMap { attemptLoginForCreatedMember() }
                        .onErrorResumeNext { createMemberError ->
                            socialSignOnRepository.automaticCreateMemberError = createMemberError
                            Single.error(createMemberError)
                        }
                }
            }
    }

    /**
     * Copies each sign-up field onto a new member and gives it a generated password, since the
     * user never chooses one in this flow.
     */
    private fun generateLoyaltyMemberFromDefaults(
        signUpFields: DefaultLoyaltyFormFields
    ): LoyaltyMember = LoyaltyMember().apply {
        firstName = signUpFields.firstName
        lastName = signUpFields.lastName
        email = signUpFields.email
        clubId = signUpFields.clubId
        userName = signUpFields.userName
        password = VistaApplication.generateUniqueId()
        address1 = signUpFields.address
        dateOfBirth = signUpFields.dateOfBirth
        gender = signUpFields.gender
        preferredComplex = signUpFields.preferredSite
        homePhone = signUpFields.homePhone
        mobilePhone = signUpFields.mobilePhone
        nationalId = signUpFields.nationalId
        externalId = signUpFields.externalId
    }

    /**
     * Takes the second dot-separated segment of the JWT, which is the payload, and decodes it as
     * URL-safe Base64 without padding or line wrapping. It then reads the UTF-8 text as JSON into
     * the payload type.
     */
    private fun parseOktaTokenPayload(jwtToken: String): OktaIdTokenPayload {
        val encoded = jwtToken.split(".")[1]
        return try {
            Json.parse(
                String(
                    Base64.decode(encoded, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                    Charsets.UTF_8
                ),
                OktaIdTokenPayload::class.java
            )
        } catch (ex: IllegalArgumentException) {
            // Base64.decode signals bad input with IllegalArgumentException; only this and the
            // charset exception are turned into DecodeException, and other parse errors pass
            // through unchanged.
            throw DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.")
        } catch (ex: UnsupportedEncodingException) {
            throw DecodeException("Device doesn't support UTF-8 charset encoding.")
        }
    }
}
