/*
 * Manages the loyalty member's sign-in, session and cached data. Each login or revalidation goes
 * either to the V1 validate-member call or to the V2 authenticate call: V2 is used when
 * SOCIAL_SIGN_ON or AUTHENTICATION_V2 is enabled. Results are written to LoyaltyMemberStorage and
 * mirrored into one mutable currentMemberData object. That object is re-emitted through
 * loyaltyDataObservable after each change, while userSessionToken and memberPhoto carry the
 * session and the downloaded member image. cachedUserSessionId is shared state that every V1
 * request builder reads, so it must be set by updateLoginState or setUserSessionId before requests
 * carry a session. Clearing the session outside the Enforce login mode starts a background
 * anonymous login, so logout and unrecoverable errors lead back to an anonymous member.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Base64
import com.android.volley.VolleyError
import com.google.inject.Inject
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.InvalidParameterException
import nz.co.garlerex.android.framework.service.requests.AddMemberActivityRequest
import nz.co.garlerex.android.framework.service.requests.DeleteMemberRequest
import nz.co.garlerex.android.framework.service.requests.GetMemberItemListRequest
import nz.co.garlerex.android.framework.service.requests.LoyaltyRequest
import nz.co.garlerex.android.framework.service.requests.MarkMessageAsReadRequest
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.framework.service.requests.RespondMemberMessageRequest
import nz.co.garlerex.android.framework.service.requests.UpdateMemberRequest
import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest
import nz.co.garlerex.android.framework.service.responses.GetMemberItemListResponse
import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.abc.VistaApplication
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage
import nz.co.garlerex.android.movie.abc.feature.airship.AirshipAutoPilot
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.login.LoginState
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController
import nz.co.garlerex.android.movie.abc.feature.loyalty.ExternalLoginResult
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository.LoyaltyLoginType.ANONYMOUS
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository.LoyaltyLoginType.EMAIL
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository.LoyaltyLoginType.USERNAME
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberException
import nz.co.garlerex.android.movie.abc.feature.loyalty.signup.LoyaltyCreateMemberExceptionReason
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordException
import nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordExceptionReason
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SSOLoginParams
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.OrderIdStorage
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken
import nz.co.garlerex.android.movie.abc.service.LoyaltyAccessTokenExpiredException
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV1Api
import nz.co.garlerex.android.movie.abc.service.restloyalty.LoyaltyV2Api
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.mobileApi.json.Json
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestAnonymous
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateType
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestExternal
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestPassword
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateRequestToken
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.DecodeException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenExceptionReason
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenPayload
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi
import unnamed.MemberActivity as LoyaltyActivity
import unnamed.LoyaltyMember
import unnamed.LoyaltyMemberItems
import unnamed.LoyaltyMessage as LoyaltyMemberMessage
import unnamed.LoyaltyMessageResponse as LoyaltyResponse
import unnamed.PushNotificationSubscription
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Implements LoyaltyRepository on top of the injected storage, APIs and settings. Besides the
 * subjects, it keeps mutable state in the instance: the cached and temporary session ids, the
 * retry flag and the Picasso objects used for the member image.
 */
class LoyaltyRepositoryImpl @Inject constructor(private val loyaltySettings: LoyaltySettings,
                                                val storage: LoyaltyMemberStorage,
                                                private val loyaltyV1Api: LoyaltyV1Api,
                                                val loyaltyV2Api: LoyaltyV2Api,
                                                val newMobileApi: NewMobileApi,
                                                private val featureManager: FeatureManager,
                                                private val analyticsService: IAnalyticsService,
                                                private val settingsRepository: SettingsRepository,
                                                private val connectivitySettings: ConnectivitySettings,
                                                val pushService: PushService,
                                                private val loginStateController: LoginStateController,
                                                private val orderIdStorage: OrderIdStorage) : LoyaltyRepository {

    /**
     * BehaviorSubject, so late subscribers get the last emitted value. It always emits the same
     * currentMemberData instance, so a held value changes when later updates mutate it. Once
     * bailOutWithFearBecauseOfLoyaltyDataCorruption errors it, RxJava treats the subject as
     * terminated and ignores later onNext calls.
     */
    override val loyaltyDataObservable: BehaviorSubject<LoyaltyRepository.LoyaltyData> = BehaviorSubject.create()

    /**
     * Its access token goes with V2 authenticate calls only when SOCIAL_SIGN_ON is on, but it is
     * attached to member creation and push-token updates whenever present. clearSSOLoginParams
     * resets it.
     */
    override var ssoLoginParams: SSOLoginParams? = null

    /**
     * Starts as None. It becomes Some after a login or a V1 revalidation that has a cached session
     * id, and goes back to None on logout or on an UnrecoverableLoginErrorException during a V1
     * login.
     */
    override val userSessionToken: BehaviorSubject<Optional<UserSessionToken>> = BehaviorSubject.createDefault(Optional.None)

    /**
     * Some(file) is emitted only after a downloaded image has been written to disk. None is
     * emitted only when deleteMemberImage actually removes an existing file.
     */
    override val memberPhoto: BehaviorSubject<Optional<File>> = BehaviorSubject.createDefault(Optional.None)

    /**
     * Session id copied into every V1 request built here. It is written only through
     * setCachedUserSessionId, either directly or via setUserSessionId.
     */
    internal var cachedUserSessionId: String? = null

    /**
     * Session id used only for member creation. createNewMember generates a new one whenever this
     * is null or empty and reuses it otherwise. createNewAnonymousMember then fetches the member
     * with it and nulls it on dispose, so the next creation gets a fresh id.
     */
    private var temporaryUsid: String? = String()

    internal var retryAttempted: Boolean = false

    /**
     * This single instance is mutated in place by resetCurrentMemberData, setMemberLoggedIn and
     * storeMemberMessages and is never replaced. The constructor arguments are overwritten at once
     * by the init block.
     */
    val currentMemberData: LoyaltyRepository.LoyaltyData = LoyaltyRepository.LoyaltyData(false, null, true, arrayOf(), null)

    /**
     * This block must follow the currentMemberData declaration: Kotlin runs initializers in
     * declaration order, so placed earlier it would see an uninitialized property. It also
     * publishes the stored state as the subject's first value.
     */
    init {
        resetCurrentMemberData(false)
    }

    /**
     * Rebuilds every field from storage. loggedIn is taken from the argument, not from storage.
     * The stored member decides the member itself, the messages and the password. Without a
     * logged-in member, the anonymous member and its messages are used and the password is null.
     * anonymous is true unless a logged-in member is stored whose isAnonymous is false; a missing
     * stored member also counts as anonymous.
     */
    private fun resetCurrentMemberData(loggedIn: Boolean) {
        currentMemberData.loggedIn = loggedIn
        currentMemberData.loyaltyMember =
            if (storage.isMemberLoggedIn()) storage.getLoyaltyMember()
            else storage.getAnonymousLoyaltyMember()
        val isMemberLoggedIn = storage.isMemberLoggedIn()
        currentMemberData.anonymous = if (isMemberLoggedIn) storage.getLoyaltyMember()?.isAnonymous ?: true else true
        currentMemberData.messages = if (storage.isMemberLoggedIn()) storage.getLoyaltyMemberMessages() else storage.getAnonymousMemberMessages()
        currentMemberData.password = if (storage.isMemberLoggedIn()) storage.getStoredPassword() else null

        loyaltyDataObservable.onNext(currentMemberData)
    }

    /**
     * Returns the email or the user name, depending on the email sign-in setting. Either may be
     * null.
     */
    internal fun getLoyaltyMemberLogin(member: LoyaltyMember): String? {
        return if (loyaltySettings.getSignInUsingEmail()) member.email else member.userName
    }

    internal fun getLoyaltyMemberType(): LoyaltyRepository.LoyaltyLoginType {
        return if (loyaltySettings.getSignInUsingEmail()) EMAIL else USERNAME
    }

    /**
     * Used for each V1 login request, for forced anonymous session ids and for temporaryUsid.
     */
    private fun generateUserSessionId(): String {
        return VistaApplication.generateUniqueId()
    }

    /**
     * After this, loyaltyDataObservable delivers the error to current and future subscribers and
     * emits nothing more.
     */
    private fun bailOutWithFearBecauseOfLoyaltyDataCorruption() {
        loyaltyDataObservable.onError(LoyaltyStorageError())
    }

    /**
     * Only a member found in storage can be revalidated. If either flag is on, the V2 path runs
     * and does not use that member. Otherwise V1 validates it, and forceAnonAuth switches V1 to
     * the stored anonymous member id.
     */
    internal fun revalidateLoyaltyMember(forceAnonAuth: Boolean = false): Single<LoyaltyMember> {
        val existingMember = getCurrentLoyaltyMember()

        // A stored member is enough to revalidate, even before the logged-in flag is set.
        if (!currentMemberData.loggedIn && existingMember == null)
            return Single.error(InvalidParameterException("Member not logged in"))

        if (existingMember != null) {
            return Single.zip(featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON),
                    featureManager.getFeature(FeatureManager.FeatureType.AUTHENTICATION_V2))
            { socialSignOn, authenticationV2 -> Pair(socialSignOn, authenticationV2) }
                    .flatMap { (socialSignOn, authenticationV2) ->
                        if (authenticationV2 || socialSignOn)
                            revalidateLoyaltyMemberV2(forceAnonAuth)
                        else
                            revalidateLoyaltyMemberV1(existingMember, if (forceAnonAuth)
                                LoyaltyRepository.LoyaltyLoginType.ANONYMOUS
                            else
                                getLoyaltyMemberType())
                    }
        }
        // Reached when the logged-in flag is set but storage holds no member.
        return Single.error(InvalidParameterException("Member not logged in"))
    }

    /**
     * The request builders return null when the member has no usable email, user name or anonymous
     * id. That case errors loyaltyDataObservable and returns Single.never(), so the caller never
     * gets a result or an error from this Single.
     */
    private fun revalidateLoyaltyMemberV1(existingMember: LoyaltyMember, loyaltyMemberType: LoyaltyRepository.LoyaltyLoginType): Single<LoyaltyMember> =
            when (loyaltyMemberType) {
                USERNAME,
                EMAIL ->
                    buildLoyaltyValidateRequest(existingMember, storage.getStoredPassword(), true)
                ANONYMOUS ->
                    buildAnonymousValidateRequest(storage.getStoredAnonymousMemberId(), true)
            }?.let {
                loyaltyV1Api.validateLoyaltyMember(it.toV1())
                        .flatMap { response ->
                            if (response.member != null) {
                                // storeMember rebuilds currentMemberData with loggedIn true and
                                // emits it before the member reaches the caller.
                                storeMember(response.member!!)

                                // A session token is published only when a session id is cached.
                                // The order id is preferred over the session id for its second
                                // value.
                                getCachedUserSessionId()?.let { getCachedUserSessionId ->

                                    userSessionToken.onNext(Optional.Some(UserSessionToken(
                                            getCachedUserSessionId, orderIdStorage.getOrderId()
                                            ?: getCachedUserSessionId, response.loyaltySessionToken!!)))
                                }
                                Single.just(response.member)
                            } else {
                                Single.error(LoyaltyLoginError())
                            }
                        }
            } ?: run {
                bailOutWithFearBecauseOfLoyaltyDataCorruption()
                Single.never()
            }

    /**
     * forceAnonAuth runs a full anonymous login through login(), with the stored anonymous id.
     * Otherwise it loads the member with the stored (possibly refreshed) V2 access token; a token
     * without an access token fails with LoyaltyLoginError.
     */
    private fun revalidateLoyaltyMemberV2(forceAnonAuth: Boolean): Single<LoyaltyMember> {
        if (forceAnonAuth) {
            return loginAnonymousMember(storage.getStoredAnonymousMemberId())
        }

        return getLoyaltyTokenAndRefreshIfNeeded()
                .flatMap { token: LoyaltyToken ->
                    token.accessToken
                            ?.let { accessToken ->
                                loyaltyV2Api.getLoyaltyMember(accessToken)
                            } ?: Single.error(LoyaltyLoginError())
                }.flatMap { loyaltyMember: LoyaltyMember ->
                    storeMember(loyaltyMember)
                    // The image is requested only when the member has an image URL.
                    // storeMemberImage still skips the download if the file already exists.
                    loyaltyMember.memberImage?.let {
                        storeMemberImage(it)
                    }
                    Single.just(loyaltyMember)
                }
    }

    /**
     * Chooses by the logged-in flag. login() instead takes the logged-in member whenever one is
     * stored and falls back to the anonymous one.
     */
    private fun getCurrentLoyaltyMember(): LoyaltyMember? =
            if (storage.isMemberLoggedIn()) storage.getLoyaltyMember() else storage.getAnonymousLoyaltyMember()

    /**
     * On success, credentials are stored only if the member's password is non-blank. The storage
     * copy is updated, and the current subject value is re-emitted unchanged so subscribers read
     * the data again. Errors and responses are shaped by MapUpdateMemberError and
     * MapUpdateMemberResponse.
     */
    override fun updateLoyaltyMember(loyaltyMember: LoyaltyMember, userSessionId: String?, ssoToken: String?): Single<Boolean> {

        return loyaltyV1Api.updateLoyaltyMember(buildUpdateMemberRequest(loyaltyMember, userSessionId), ssoToken)
                .onErrorResumeNext(MapUpdateMemberError)
                .flatMap(MapUpdateMemberResponse)
                .doOnSuccess {
                    storeCredentials(if (loyaltySettings.getSignInUsingEmail()) loyaltyMember.email else loyaltyMember.userName,
                            loyaltyMember.password)
                    storage.updateLoyaltyMember(loyaltyMember)
                    loyaltyDataObservable.value?.let {
                        loyaltyDataObservable.onNext(it)
                    }
                }
    }

    /**
     * The session id defaults to the cached one, preferences are not updated, and the card number
     * is sent as null.
     */
    private fun buildUpdateMemberRequest(loyaltyMember: LoyaltyMember, userSessionId: String? = null): UpdateMemberRequest =
            (RequestFactory.create(UpdateMemberRequest::class.java, connectivitySettings) as UpdateMemberRequest).apply {
                UserSessionId = userSessionId ?: getCachedUserSessionId()
                UpdatePreferences = false
                LoyaltyMember = loyaltyMember.toEntity()
                LoyaltyMember.CardNumber = null
            }

    /**
     * A token counts as expired once now reaches its expiry date. For example, with an expiry of
     * 12:00 a call at 12:00 already refreshes, and the refreshed token is stored before it is
     * returned. A missing stored token gives MISSING_LOYALTY_TOKEN, and an expired token without a
     * refresh token gives MISSING_REFRESH_TOKEN.
     */
    internal fun getLoyaltyTokenAndRefreshIfNeeded(): Single<LoyaltyToken> {

        return storage.getLoyaltyToken()?.let { loyaltyToken ->
            if (DateTime.now() >= loyaltyToken.expiryDate) {
                loyaltyToken.refreshToken
                        ?.let { refreshToken ->
                            loyaltyV2Api.refreshLoyaltyToken(RefreshLoyaltyTokenRequest(refreshToken))
                                    .doOnSuccess { token -> storage.storeLoyaltyToken(token) }
                        } ?: Single.error(LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_REFRESH_TOKEN))
            } else {
                Single.just(loyaltyToken)
            }
        } ?: Single.error(LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_LOYALTY_TOKEN))

    }

    private fun validateMemberDetailsBeforeChangePassword(member: LoyaltyMember, password: String?): Single<Boolean> {
        // A null or blank password yields false rather than an error, which the caller reports as
        // ORIGINAL_PASSWORD_INCORRECT.
        if (password.isNullOrBlank()) {
            return Single.just(false)
        }

        // An anonymous member is validated only by its stored member id, so the given password is
        // not checked on that path.
        val request = if (currentMemberData.anonymous)
                          buildAnonymousValidateRequest(storage.getStoredAnonymousMemberId(), false)
                      else
                          buildLoyaltyValidateRequest(member, password, false)
        // True only when the V1 response returns a member. A request that cannot be built also
        // gives false.
        return request?.let {
            loyaltyV1Api.validateLoyaltyMember(it.toV1())
                    .flatMap { response -> Single.just(response.member != null) }
        } ?: Single.just(false)
    }

    /**
     * The `return null` inside apply is a non-local return from this function, which the inline
     * lambda allows. The email is used only when email sign-in is on and the email is non-blank;
     * otherwise a non-blank user name is used. For example, with email sign-in on, a blank email
     * and user name "x", the request is sent with login "x".
     */
    private fun buildLoyaltyValidateRequest(member: LoyaltyMember, password: String?, returnMember: Boolean): ValidateMemberRequest? =
            (RequestFactory.create(ValidateMemberRequest::class.java, connectivitySettings) as ValidateMemberRequest).apply {
                setPassword(password)
                setUserSessionId(getCachedUserSessionId())
                setReturnMember(returnMember)
                setIncludeAdvanceBooking(false)

                if (loyaltySettings.getSignInUsingEmail() && !member.email.isNullOrBlank()) {
                    setEmail(member.email)
                } else if (!member.userName.isNullOrBlank()) {
                    setLogin(member.userName)
                } else {
                    return null
                }
            }

    private fun buildAnonymousValidateRequest(memberId: String?, returnMember: Boolean): ValidateMemberRequest? =
            (RequestFactory.create(ValidateMemberRequest::class.java, connectivitySettings) as ValidateMemberRequest).apply {
                setUserSessionId(getCachedUserSessionId())
                setReturnMember(returnMember)
                setIncludeAdvanceBooking(false)
                // A null member id makes the whole builder return null.
                memberId?.let { setMemberId(it) } ?: return null
            }

    private fun login(login: String?, password: String?, type: LoyaltyRepository.LoyaltyLoginType, forceAnonAuth: Boolean = false): Single<LoyaltyMember> {
        val existingMember = storage.getLoyaltyMember() ?: storage.getAnonymousLoyaltyMember()
        val cachedUserSessionId = getCachedUserSessionId()

        return Single.zip(featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON),
                featureManager.getFeature(FeatureManager.FeatureType.AUTHENTICATION_V2))
        { socialSignOn, authenticationV2 -> Pair(socialSignOn, authenticationV2) }
                .flatMap { (socialSignOn, authenticationV2) ->
                    if (authenticationV2 || socialSignOn)
                        loginV2(buildAuthenticateV2Request(login, password, type), forceAnonAuth)
                    else
                        loginV1(login, password, type, forceAnonAuth)
                }
                .flatMap { authResult ->
                    val loggedInMember = if (authResult is AuthenticateLoyaltyModel)
                                             authResult.loyaltyMember.toDomain()
                                         else
                                             authResult as? LoyaltyMember
                    // Carry the previous member's push subscription over to the logged in member
                    loggedInMember?.let { member ->
                        setMemberPushToken(existingMember?.pushNotificationSubscription, member, cachedUserSessionId)
                                .map { member }
                    } ?: Single.error(LoyaltyLoginError())
                }
    }

    /**
     * A refused login keeps a non-OK result code as the VolleyError message; an OK code or no
     * response gives LoyaltyLoginError. Only an UnrecoverableLoginErrorException clears the
     * session. For a non-anonymous type, that clearing also starts an anonymous login when the
     * login mode is not Enforce.
     */
    internal fun loginV1(login: String?, password: String?, type: LoyaltyRepository.LoyaltyLoginType, forceAnonAuth: Boolean): Single<LoyaltyMember> {
        val request = buildLoginV1Request(login, password, type)
        val isAnonymous = type == ANONYMOUS
        return loyaltyV1Api.validateLoyaltyMember(request.toV1())
                .flatMap { response ->
                    if (response?.member != null) {
                        // Anonymous logins pass a null password, so they never overwrite the
                        // stored credentials.
                        storeCredentials(login, password)

                        // The member is stored, its session set and the login state published
                        // in one place, as for a V2 login.
                        val userSessionId = if (forceAnonAuth) generateUserSessionId() else request.getUserSessionId()!!
                        updateLoginState(response.member!!, response.member!!.memberId, response.loyaltySessionToken!!,
                                userSessionId, isAnonymous)
                        Single.just(response.member!!)
                    } else {
                        // A refused login is named after its result code, which the login screen
                        // reads to tell wrong credentials from other failures.
                        Single.error(response?.resultCode?.takeIf { it != ResultCode.OK }?.let { VolleyError(it.name) }
                                ?: LoyaltyLoginError())
                    }
                }.doOnError {
                    if (it is UnrecoverableLoginErrorException) {
                        setUserSessionId(null, type != ANONYMOUS)
                        userSessionToken.onNext(Optional.None)
                    }
                }
    }

    /**
     * The returned loyalty token is stored before LoginV2AuthenticatedHandler runs. The handler is
     * given the request, this repository and whether the request is anonymous.
     */
    internal fun loginV2(loginRequest: AuthenticateLoyaltyRequest, forceAnonAuth: Boolean): Single<AuthenticateLoyaltyModel> {
        return featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON).flatMap { socialSignOn ->
            newMobileApi.authenticate(loginRequest, if (socialSignOn) ssoLoginParams?.accessToken else null)
                    .doOnSuccess { response ->
                        response.loyaltyToken?.let { storage.storeLoyaltyToken(it) }
                    }
                    .flatMap(LoginV2AuthenticatedHandler(loginRequest, this, loginRequest.authenticationType == AuthenticateType.ANONYMOUS))
        }
    }

    /**
     * The token is stored only after the response has yielded a member. A failed reauthentication
     * therefore leaves the previously stored token in place.
     */
    internal fun reauthenticateWithToken(token: LoyaltyToken): Single<LoyaltyMember> {
        return newMobileApi.authenticate(AuthenticateLoyaltyRequest.from(AuthenticateRequestToken), token.accessToken)
                .map { response ->
                    val member = response.loyaltyMember.toDomain() ?: throw LoyaltyLoginError()
                    storage.storeLoyaltyToken(token)
                    storeMember(member)
                    member
                }
    }

    @Suppress("SameParameterValue")
    private fun parseAccessTokenPayload(token: LoyaltyToken): LoyaltyTokenPayload {

        // Takes the second dot-separated segment, the payload part of a JWT-shaped access token.
        val accessTokenPayloadEncoded: String? = token.accessToken?.split(".")?.get(1)
        try {
            // Decoded as URL-safe Base64 without padding, then read as UTF-8 JSON. Base64 failures
            // surface as DecodeException.
            val data = Base64.decode(accessTokenPayloadEncoded, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            return Json.parse(String(data, Charsets.UTF_8), LoyaltyTokenPayload::class.java)
        } catch (iae: IllegalArgumentException) {
            throw DecodeException("Received bytes didn't correspond to a valid Base64 encoded string.")
        } catch (uee: UnsupportedEncodingException) {
            throw DecodeException("Device doesn't support UTF-8 charset encoding.")
        }
    }

    /**
     * The login value goes into the user name, the email or the member id, depending on the type.
     * Each call gets a new session id and asks for the member and its advance bookings, unlike the
     * revalidation builders.
     */
    private fun buildLoginV1Request(login: String?, password: String?, type: LoyaltyRepository.LoyaltyLoginType): ValidateMemberRequest =
            (RequestFactory.create(ValidateMemberRequest::class.java, connectivitySettings) as ValidateMemberRequest).apply {
                when (type) {
                    USERNAME -> setLogin(login)
                    EMAIL -> setEmail(login)
                    ANONYMOUS -> setMemberId(login)
                }
                setPassword(password)
                setUserSessionId(generateUserSessionId())
                setReturnMember(true)
                setIncludeAdvanceBooking(true)
            }

    /**
     * USERNAME and EMAIL both build a password request. For ANONYMOUS, the first argument is the
     * member id and the password is dropped.
     */
    internal fun buildAuthenticateV2Request(username: String?, password: String?, type: LoyaltyRepository.LoyaltyLoginType) =

            AuthenticateLoyaltyRequest.from(when (type) {
                USERNAME, EMAIL -> AuthenticateRequestPassword(username, password)
                ANONYMOUS -> AuthenticateRequestAnonymous(username)
            })

    /**
     * Used whenever a response or token lacks the member or access token needed to continue.
     */
    class LoyaltyLoginError : Throwable() {
        override val message: String?
            get() = "Response is missing required fields"
    }

    class LoyaltyStorageError : Throwable() {
        override val message: String?
            get() = "Loyalty storage is corrupted"
    }

    override fun loginAnonymousMember(memberId: String?): Single<LoyaltyMember> {
        return login(memberId, null, ANONYMOUS)
    }

    override fun loginLoyaltyMember(username: String?, password: String?, forceAnonAuth: Boolean): Single<LoyaltyMember> {
        return login(username, password, getLoyaltyMemberType(), forceAnonAuth)
    }

    /**
     * Always goes through V2, whatever the flags. When a member comes back, the token and payload
     * are left null. Without a member, the access token and its parsed payload are returned, and a
     * payload that cannot be decoded fails the Single.
     */
    override fun loginLoyaltyMemberFromExternalIssuer(issuerId: String?, externalId: String?): Single<ExternalLoginResult> {
        val request = AuthenticateRequestExternal(issuerId, externalId)
        return loginV2(AuthenticateLoyaltyRequest.from(request), false)
                .map { response ->
                    val member = response.loyaltyMember.toDomain()
                    ExternalLoginResult(
                            // Access token and token payload are only returned when no member is available
                            if (member == null) response.loyaltyToken?.accessToken else null,
                            if (member == null) response.loyaltyToken?.let { parseAccessTokenPayload(it) } else null,
                            member
                    )
                }
    }

    /**
     * Blank or null passwords are ignored, so the last stored credentials survive anonymous logins
     * and updates made without a password.
     */
    internal fun storeCredentials(login: String?, password: String?) {
        if (!password.isNullOrBlank()) {
            storage.storeCredentials(login, password)
        }
    }

    /**
     * Writes to storage first, then rebuilds currentMemberData from storage with loggedIn true and
     * emits it.
     */
    internal fun storeMember(member: LoyaltyMember?) {
        storage.updateLoyaltyMember(member)
        resetCurrentMemberData(true)
    }

    internal fun updateLoginState(member: LoyaltyMember, memberId: String?, loyaltySessionToken: String,
                                  userSessionId: String, isAnonymous: Boolean) {
        // The anonymous flag is true only when the member has neither email nor member id. In that
        // case a background anonymous login starts unless the login mode is Enforce.
        setUserSessionId(userSessionId, member.email.isNullOrEmpty() && member.memberId.isNullOrEmpty())
        storage.setLastLoginForMember(memberId, DateTime.now())
        analyticsService.trackLoyaltyMemberLogin(member)
        // Emits the new member at once. storeMember below then rebuilds the same object from
        // storage and emits again.
        setMemberLoggedIn(member, isAnonymous)
        if (!isAnonymous) {
            loginStateController.setCurrent(LoginState.LOGGED_IN)
        }
        when {
            // The checks run in order. Any email other than the empty string, including null,
            // stores the member. An anonymous member is stored regardless of email. For example, a
            // non-anonymous member whose email is "" leads to null being stored.
            member.email != "" -> storeMember(member)
            isAnonymous -> storeMember(member)
            else -> storeMember(null)
        }
        // Falls back from the order id to the cached session id (just set above) and then to an
        // empty string.
        userSessionToken.onNext(Optional.Some(UserSessionToken(userSessionId,
                orderIdStorage.getOrderId() ?: getCachedUserSessionId() ?: "", loyaltySessionToken)))
    }

    /**
     * Does nothing when there is no application context. The image goes to a fixed file in
     * filesDir. If that file already exists, nothing is downloaded and memberPhoto is not updated
     * by this call, even for a different URL.
     */
    internal fun storeMemberImage(url: String) {

        VistaApplication.current?.baseContext?.let {
            val file = File(it.filesDir, "memberImage.png")
            // Kept in a field because Picasso holds targets weakly; a local target could be
            // collected before the bitmap arrives. The field is replaced on every call, even when
            // no download follows.
            picassoTarget = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    file.outputStream().use { output ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
                    }
                    memberPhoto.onNext(Optional.Some(file))
                }

                override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
                    Timber.e(e)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }
            }

            if (!file.exists()) {
                // The Picasso instance is built on first use and reused afterwards. Its listener
                // logs load failures.
                val picasso = memberImagePicasso ?: Picasso.Builder(it)
                        .listener { _, _, exception -> Timber.e(exception) }
                        .build()
                        .also { built -> memberImagePicasso = built }

                picasso
                        .load(Uri.parse(url))
                        .into(picassoTarget!!)
            }
        }
    }

    private var picassoTarget: Target? = null

    private var memberImagePicasso: Picasso? = null

    /**
     * Copies the four lists from the response, persists them and returns the same object.
     */
    private fun storeMemberItems(response: GetMemberItemListResponse): LoyaltyMemberItems {
        val items = LoyaltyMemberItems().apply {
            AdvanceBookingList = response.AdvanceBookingList
            ConcessionList = response.ConcessionList
            DiscountList = response.DiscountList
            TicketTypeList = response.TicketTypeList
        }

        storage.putLoyaltyMemberItems(items)

        return items
    }

    /**
     * Messages go to the anonymous or the member slot according to currentMemberData.anonymous.
     * They are then set on currentMemberData and emitted.
     */
    private fun storeMemberMessages(messages: Array<LoyaltyMemberMessage>) {
        if (!currentMemberData.anonymous) {
            storage.putLoyaltyMemberMessages(messages)
        } else {
            storage.putAnonymousMemberMessages(messages)
        }
        currentMemberData.messages = messages
        loyaltyDataObservable.onNext(currentMemberData)
    }

    override fun getLoyaltyItems(): Single<LoyaltyMemberItems> {
        val request = buildItemsRequest()

        return loyaltyV1Api.getLoyaltyMemberItems(request)
                .map { storeMemberItems(it) }
    }

    /**
     * A null list leaves Items unset. The response body is discarded and only success or failure
     * is reported.
     */
    override fun trackMemberActivities(activities: List<LoyaltyActivity>?): Completable {
        val request = (RequestFactory.create(AddMemberActivityRequest::class.java, connectivitySettings) as AddMemberActivityRequest).apply {
            UserSessionId = getCachedUserSessionId()
            activities?.let {
                Items = it.toTypedArray()
            }
        }

        return loyaltyV1Api.trackUserActivity(request)
                .toCompletable()
    }

    override fun getLoyaltyMessages(): Single<List<LoyaltyMemberMessage>> {
        val request = buildItemsRequest()

        return loyaltyV1Api.getLoyaltyMemberMessages(request)
                .map { response ->
                    val filteredList = response.MessageList.filter {
                        (it.RecognitionId != 0 && it.ResponseRequired) || (it.MessageId.isNotEmpty() && it.MessageId != "0")
                    }

                    storeMemberMessages(filteredList.toTypedArray())
                    filteredList
                }
    }

    /**
     * Built directly rather than through RequestFactory, so the client class and id are copied
     * from connectivitySettings here. All four item kinds are requested.
     */
    private fun buildItemsRequest(): GetMemberItemListRequest {
        return GetMemberItemListRequest().apply {
            UserSessionId = getCachedUserSessionId()
            GetTicketTypes = true
            GetDiscounts = true
            GetConcessions = true
            GetAdvanceBookings = true
            OptionalClientClass = connectivitySettings.getClientClass()
            OptionalClientId = connectivitySettings.getClientId()
        }
    }

    /**
     * The zipped flags are not passed on; revalidateLoyaltyMember reads them again. On failure,
     * the member is logged out without deleting the push token when the error is one of these: a
     * VolleyError with HTTP 400, 401 or 403; a message equal to the MemberPasswordIncorrect result
     * name; a ResponseError with those codes; or an expired access token. The caller then gets
     * UnrecoverableLoginErrorException.
     */
    override fun validateSavedMember(forceAnonAuth: Boolean): Single<LoyaltyMember> {
        return Single.zip(featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON),
                featureManager.getFeature(FeatureManager.FeatureType.AUTHENTICATION_V2))
        { socialSignOn, authenticationV2 -> Pair(socialSignOn, authenticationV2) }
                .flatMap { revalidateLoyaltyMember(forceAnonAuth) }
                .onErrorResumeNext {
                    val errorMessage = it.localizedMessage

                    val isErrorResponse = it is VolleyError && it.networkResponse?.let { networkResponse ->
                        networkResponse.statusCode == 401
                                || networkResponse.statusCode == 403
                                || networkResponse.statusCode == 400
                    } ?: false ||
                            errorMessage?.equals(ResultCode.MemberPasswordIncorrect.name) ?: false ||
                            it is ResponseError && (it.statusCode == 403
                                    || it.statusCode == 401
                                    || it.statusCode == 400) ||
                            it is LoyaltyAccessTokenExpiredException

                    if (isErrorResponse) {
                        logoutLoyaltyMember(false)
                                .andThen(Single.error(UnrecoverableLoginErrorException()))
                    } else if (it is UnrecoverableLoginErrorException) {
                        // An UnrecoverableLoginErrorException also logs out, but is passed on
                        // unchanged. Any other error is passed on without logging out.
                        logoutLoyaltyMember(false)
                                .andThen(Single.error(it))
                    } else {
                        Single.error(it)
                    }
                }
                .doOnSuccess {
                    (it as LoyaltyMember).memberImage?.let { memberImage ->
                        storeMemberImage(memberImage)
                    }
                }
    }

    /**
     * Reads the member from the subject's current value rather than from storage. Returns null
     * when there is no value or no member id.
     */
    override fun getLastLoginForCurrentMember(): DateTime? {
        loyaltyDataObservable.value?.loyaltyMember?.memberId?.let {
            return storage.getLastLoginForMember(it)
        } ?: return null
    }

    override fun markMessageAsRead(message: LoyaltyMemberMessage): Completable {
        val request = MarkMessageAsReadRequest().apply {
            UserSessionId = getCachedUserSessionId()
            RecognitionId = message.RecognitionId
            // A non-numeric message id becomes null. For example, "12" is sent as 12 and "abc" as
            // null.
            MessageId = message.MessageId.toIntOrNull()
            MarkResponded = false
        }

        return loyaltyV1Api.markMessageAsRead(request)
                .toCompletable()
    }

    /**
     * On an OK result the Completable waits for a full member refresh before completing. Any other
     * result fails with a VolleyError named after the result code.
     */
    override fun replyToLoyaltyMessage(loyaltyResponse: LoyaltyResponse): Completable {
        return loyaltyV1Api.replyToLoyaltyMessage(buildReplyToMessageRequest(loyaltyResponse))
                .flatMap { response ->
                    if (response.Result == ResultCode.OK) {
                        refreshCurrentLoyaltyMemberDetails()
                    } else {
                        Single.error(VolleyError(response.getResult().name))
                    }
                }.toCompletable()
    }

    private fun buildReplyToMessageRequest(loyaltyResponse: LoyaltyResponse): RespondMemberMessageRequest {
        return RespondMemberMessageRequest().apply {
            UserSessionId = getCachedUserSessionId()
            RecognitionId = loyaltyResponse.RecognitionId
            MessageId = loyaltyResponse.MessageId?.toString()
            MessageData = loyaltyResponse.MessageData
        }
    }

    /**
     * The three known refusal codes map to specific reasons. Any other non-OK code maps to UNKNOWN
     * and carries the server's error description.
     */
    private fun parseCreateNewMemberResult(response: Response, loyaltyMember: LoyaltyMember): Single<LoyaltyMember> {
        return when (response.getResult()) {
            ResultCode.OK -> Single.just(loyaltyMember)
            ResultCode.LoyaltyUserNameAlreadyExists ->
                Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.USERNAME_IN_USE))
            ResultCode.LoyaltyUserAlreadyRegistered ->
                Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.MEMBER_EXISTS))
            ResultCode.LoyaltyNotSupportedAtCinema ->
                Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.LOYALTY_UNSUPPORTED))
            else ->
                Single.error(LoyaltyCreateMemberException(LoyaltyCreateMemberExceptionReason.UNKNOWN, response.ErrorDescription))
        }
    }

    /**
     * The member is fetched with temporaryUsid, the session id used during creation. Errors and
     * the fetched response are shaped by the two mappers. Disposal clears temporaryUsid so the
     * next creation gets a fresh id.
     */
    override fun createNewAnonymousMember(): Single<LoyaltyMember> {
        return createNewMember(generateNewAnonymousMember())
                .flatMap { loyaltyV1Api.getMember(temporaryUsid) }
                .onErrorResumeNext(CreateAnonymousMemberErrorMapper)
                .flatMap(CreateAnonymousMemberResponseMapper)
                .doOnDispose { temporaryUsid = null }
    }

    private fun generateNewAnonymousMember(): LoyaltyMember {
        return LoyaltyMember().apply {
            isAnonymous = true
            clubId = loyaltySettings.getDefaultClubId()
            // Without a push registration id no subscription is set, and createNewMember then
            // refuses the anonymous member.
            if (pushService.getRegistrationId().isNotEmpty()) {
                pushNotificationSubscription = PushNotificationSubscription(pushService.getRegistrationId())
            }
        }
    }

    /**
     * An anonymous request returns the already stored anonymous member without a network call.
     * Otherwise it needs a push subscription. The request reuses temporaryUsid if set and attaches
     * the SSO access token when present.
     */
    override fun createNewMember(member: LoyaltyMember): Single<LoyaltyMember> {

        if (member.isAnonymous && storage.getAnonymousLoyaltyMember() != null) {
            return Single.just(storage.getAnonymousLoyaltyMember())
        }

        if (member.isAnonymous && member.pushNotificationSubscription == null) {
            return Single.error(IllegalStateException("PushNotification not yet available."))
        }

        val request = (RequestFactory.create(LoyaltyRequest::class.java, connectivitySettings) as LoyaltyRequest).apply {
            OptionalClientId = null
            LoyaltyMember = member.toEntity()
            if (temporaryUsid.isNullOrEmpty()) {
                temporaryUsid = generateUserSessionId()
            }
            UserSessionId = temporaryUsid
        }

        return loyaltyV1Api.createLoyaltyMember(request, ssoLoginParams?.accessToken)
                .onErrorResumeNext(CreateMemberErrorMapper)
                .flatMap { parseCreateNewMemberResult(it, member) }
    }

    /**
     * Returns an empty Response without a network call when the session id or member is missing,
     * or when the given token equals the stored member's token; two nulls count as equal.
     * Otherwise the given member's subscription is replaced and sent. Only an OK result also sets
     * it on the stored member object read here. For example, given "A" while storage holds "B", an
     * update is sent.
     */
    internal fun setMemberPushToken(pushSubscription: PushNotificationSubscription?,
                                    existingMember: LoyaltyMember?, userSessionId: String?): Single<Response> {

        if (userSessionId == null || existingMember == null) {
            return Single.just(Response())
        }

        val loggedInMember = if (existingMember.isAnonymous) {
            storage.getAnonymousLoyaltyMember()
        } else {
            storage.getLoyaltyMember()
        }

        val existingToken: String? = pushSubscription?.pushToken
        val loggedInMemberToken: String? = loggedInMember?.pushNotificationSubscription?.pushToken
        if (existingToken == loggedInMemberToken) {
            return Single.just(Response())
        }

        existingMember.pushNotificationSubscription = pushSubscription

        val updateMemberRequest = buildUpdateMemberRequest(existingMember, userSessionId)
        return loyaltyV1Api.updateLoyaltyMember(updateMemberRequest, ssoLoginParams?.accessToken)
                .doOnSuccess {
                    if (it.Result == ResultCode.OK && loggedInMember != null) {
                        loggedInMember.pushNotificationSubscription = pushSubscription
                    }
                }
                .onErrorResumeNext(SetMemberPushTokenFailureHandler)
    }

    /**
     * A V2 access token is needed, refreshed first if expired. The member id must be non-null. The
     * outcome is then handled by DeleteMemberResponseConsumer and DeleteMemberErrorMapper.
     */
    override fun deleteLoyaltyMember(loyaltyMember: LoyaltyMember): Single<Response> {
        return getLoyaltyTokenAndRefreshIfNeeded().flatMap { token: LoyaltyToken ->
            token.accessToken
                ?.let {
                    loyaltyV1Api.deleteLoyaltyMember(DeleteMemberRequest(loyaltyMember.memberId!!,
                        null), it)
                }
                ?: Single.error(LoyaltyLoginError())
        }.doOnSuccess(DeleteMemberResponseConsumer)
                .onErrorResumeNext(DeleteMemberErrorMapper)
    }

    /**
     * Marks the member as logged in and emits without reading storage.
     */
    private fun setMemberLoggedIn(member: LoyaltyMember, isAnonymous: Boolean) {
        currentMemberData.loggedIn = true
        currentMemberData.loyaltyMember = member
        currentMemberData.anonymous = isAnonymous
        loyaltyDataObservable.onNext(currentMemberData)
    }

    override fun memberLoggedIn(): Boolean {
        return storage.isMemberLoggedIn()
    }

    /**
     * Maybe.create delays the storage removal until subscription. With no anonymous member stored
     * the Completable completes without a network call. Otherwise a copy of the removed member,
     * with mobilePhone cleared, is sent with a new subscription under the cached session id.
     */
    override fun clearAnonymousMember(): Completable {
        return Maybe.create<LoyaltyMember> { emitter ->
            // keep a reference to the anonymous member before it is removed from storage
            val existingMember = storage.getAnonymousLoyaltyMember()
            storage.removeAnonymousLoyaltyMember()
            if (existingMember != null) emitter.onSuccess(existingMember) else emitter.onComplete()
        }.flatMapCompletable { removedMember ->
            setMemberPushToken(PushNotificationSubscription(""), LoyaltyMember.copy(removedMember, 8).apply { mobilePhone = null },
                    getCachedUserSessionId())
                .toCompletable()
        }
    }

    /**
     * The member and session id are read first because the steps below clear them. Everything up
     * to the push step runs when this method is called, not on subscription. Clearing the session
     * with anonymous true starts an anonymous login unless the login mode is Enforce. Only the
     * push-token reset waits for subscription, and it sends nothing if either captured value is
     * null.
     */
    override fun logoutLoyaltyMember(deletePushToken: Boolean): Completable {

        val existingMember = storage.getLoyaltyMember()
        val existingSessionId = getCachedUserSessionId()

        userSessionToken.onNext(Optional.None)
        loginStateController.setCurrent(LoginState.NOT_LOGGED_IN)
        AirshipAutoPilot.setNotificationsEnabled(true)
        AirshipAutoPilot.setInAutomationPaused(true)
        setUserSessionId(null, true)
        cleanupLoyaltyMember()

        if (deletePushToken) {
            return setMemberPushToken(
                PushNotificationSubscription(""),
                existingMember,
                existingSessionId
            )
                .toCompletable()
        } else {
            return Completable.complete()
        }
    }

    /**
     * Always replaces the cached id. A missing settings object also counts as not Enforce, so the
     * anonymous login still starts. That login may call back here through updateLoginState.
     */
    private fun setUserSessionId(userSessionId: String?, anonymous: Boolean) {
        setCachedUserSessionId(userSessionId)

        if (anonymous && settingsRepository.getCurrentSettings()?.loginMode !is LoginMode.Enforce) {
            val existingAnonymousMember = storage.getAnonymousLoyaltyMember()
            // This is fire-and-forget: the result is discarded and any error is only logged.
            loginAnonymousMember(existingAnonymousMember?.memberId).subscribe(SetUserSessionIdSuccess, LogSessionIdError)
        }
    }

    /**
     * Removes the stored member and the image file, then rebuilds currentMemberData with loggedIn
     * false, which falls back to the anonymous member.
     */
    private fun cleanupLoyaltyMember() {
        storage.removeLoyaltyMember()
        deleteMemberImage()
        resetCurrentMemberData(false)
    }

    /**
     * memberPhoto is set to None only when the file existed.
     */
    override fun deleteMemberImage() {
        val filesDir = VistaApplication.current?.baseContext?.filesDir
        val file = File(filesDir, "memberImage.png")
        if (file.exists()) {
            file.delete()
            memberPhoto.onNext(Optional.None)
        }
    }

    /**
     * Signs in with the member's email or user name, depending on the setting, and its password.
     * The error handler passes any error on unchanged.
     */
    override fun attemptLoginForCreatedMember(newMember: LoyaltyMember): Single<LoyaltyMember> {
        return loginLoyaltyMember(getLoyaltyMemberLogin(newMember),
                newMember.password)
            .onErrorResumeNext { error: Throwable -> Single.error(error) }
    }

    /**
     * The login result and any error are turned into a member by LinkedExternalIssuerResultMapper
     * and LinkedExternalIssuerErrorMapper.
     */
    override fun attemptLoginForCreatedMemberLinkedWithExternalIssuer(
        issuerId: String?,
        externalId: String?
    ): Single<LoyaltyMember> {
        return loginLoyaltyMemberFromExternalIssuer(issuerId, externalId)
            .onErrorResumeNext(LinkedExternalIssuerErrorMapper)
            .flatMap(LinkedExternalIssuerResultMapper)
    }

    override fun clearSSOLoginParams() {
        ssoLoginParams = null
    }

    /**
     * member.password holds the new password; if it equals oldPassword the call fails before any
     * network call. Otherwise the old password is checked with V1. Only a confirmed check leads to
     * the update, which sends no SSO token and stores the new credentials.
     */
    override fun changeMemberPassword(member: LoyaltyMember, oldPassword: String, userSessionId: String): Single<Boolean> {
        if (member.password == oldPassword)
            return Single.error(UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.NEW_PASSWORD_IS_OLD_PASSWORD))

        return validateMemberDetailsBeforeChangePassword(member, oldPassword)
                .onErrorResumeNext(ChangeMemberPasswordErrorMapper)
                .flatMap { validDetails ->
                    if (validDetails) {
                        updateLoyaltyMember(member, userSessionId, null)
                    } else {
                        Single.error(UpdateMemberPasswordException(UpdateMemberPasswordExceptionReason.ORIGINAL_PASSWORD_INCORRECT))
                    }
                }
    }

    /**
     * Loads items and then messages one after the other. The items are discarded and only
     * completion is reported.
     */
    internal fun refreshMemberDetails(): Completable = getLoyaltyItems()
            .flatMap {
                getLoyaltyMessages()
            }
            .toCompletable()

    /**
     * The member is loaded again (with the token when either feature signs in by token, else by a
     * validation of the saved member), then its items and messages; the member is the result.
     */
    override fun refreshCurrentLoyaltyMemberDetails(): Single<LoyaltyMember> {
        // The flag pair is passed on to CheckAndLoadLoyaltyMember with this repository. Any
        // failure goes to RefreshErrorHandler.
        return Single.zip(featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON),
                featureManager.getFeature(FeatureManager.FeatureType.AUTHENTICATION_V2))
        { socialSignOn, authenticationV2 -> Pair<Boolean, Boolean?>(socialSignOn, authenticationV2) }
            .flatMap(CheckAndLoadLoyaltyMember(this))
            .onErrorResumeNext(RefreshErrorHandler(this))
    }

    override fun getCachedUserSessionId(): String? = cachedUserSessionId

    /**
     * Only the cache is changed. setUserSessionId is the path that may also start an anonymous
     * login.
     */
    override fun setCachedUserSessionId(cachedUserSessionId: String?) {
        this.cachedUserSessionId = cachedUserSessionId
    }

    fun getRetryAttempted(): Boolean {
        return retryAttempted
    }

    fun setRetryAttempted(retryAttempted: Boolean) {
        this.retryAttempted = retryAttempted
    }
}
