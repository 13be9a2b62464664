/*
 * Backs the social sign-on screen, exposing sign-in methods, adverts, form state, errors and
 * navigation events as Rx streams and LiveData. Loyalty sign-in goes to its own page, while a
 * social token is exchanged through the service for a loyalty login whose result becomes a
 * navigation event or an error. Okta tokens come from a browser login run in the ViewModel's
 * coroutine scope, are stored, and are then posted to observers. Subscriptions made by signIn live
 * in one CompositeDisposable that cleanup releases.
 */
package nz.co.garlerex.android.movie.abc.feature.socialsignon.login.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.inject.Inject
import com.okta.authfoundation.client.OidcClientResult
import com.okta.webauthenticationui.WebAuthenticationClient.Companion.createWebAuthenticationClient
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.analytics.trackAdvertisementCarouselLoaded
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoyaltySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisementService
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginNavigation
import nz.co.garlerex.android.movie.abc.feature.socialsignon.model.SignInMethod
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnLoyaltyNotFoundException
import nz.co.garlerex.android.movie.abc.feature.socialsignon.service.SocialSignOnServiceImpl
import com.okta.authfoundation.credential.Token
import com.okta.authfoundationbootstrap.CredentialBootstrap
import io.reactivex.Observable
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class SocialSignOnViewModelImpl @Inject constructor(
    private val socialSignOnService: SocialSignOnServiceImpl,
    advertisementService: AdvertisementService,
    private val loyaltySettings: LoyaltySettings,
    private val navigationController: NavigationController,
    val analyticsService: IAnalyticsService
) : ViewModel(), SocialSignOnViewModel {
    private var hasSentAdvertisementCarouselLoadedEvent = false

    /**
     * Read once at construction, so later changes to the loyalty settings are not picked up by
     * this instance.
     */
    private val isSignUpAvailable = loyaltySettings.signUpOption != SignUpOption.NONE
    private val signInUsingEmail = loyaltySettings.signInUsingEmail
    /**
     * BehaviorSubject replays the latest Processing or Idle state to each new subscriber.
     */
    private val formState = BehaviorSubject.create<SocialSignOnFormState>()
    /**
     * Being a BehaviorSubject, it also replays the last error signal to an observer that
     * subscribes after it fired.
     */
    private val externalLoginError = BehaviorSubject.create<Unit>()
    private val disposables = CompositeDisposable()

    /**
     * Posted only by oktaLogin and exposed read-only through oktaToken.
     */
    private val _oktaToken = MutableLiveData<Token>()
    private val oktaToken: LiveData<Token> = _oktaToken
    private val _oktaCanceledLogin = MutableLiveData<Unit>()
    private val oktaCanceledLogin: LiveData<Unit> = _oktaCanceledLogin

    /**
     * Each subscription emits Processing and then Idle once it succeeds, fails or is disposed. A
     * load failure still yields a one-item list, so subscribers never see an error from this
     * Single.
     */
    private val signInMethods: Single<List<SignInMethod>> = socialSignOnService.getAvailableExternalSignInMethods()
        .doOnSubscribe { formState.onNext(SocialSignOnFormState.Processing) }
        .doFinally { formState.onNext(SocialSignOnFormState.Idle) }
        // Fall back to loyalty sign-in when the external methods can't be loaded
        .onErrorResumeNext { _: Throwable ->
            Single.just(listOf(
                SignInMethod.LOYALTY
            ))
        }

    private val adverts = (advertisementService.getAdvertisements() as Single<List<Advertisement>>)
        .doOnSuccess { adverts ->
            if (hasSentAdvertisementCarouselLoadedEvent.not() && adverts.isNotEmpty()) {
                trackAdvertisementCarouselLoaded()
                hasSentAdvertisementCarouselLoadedEvent = true
            }
        }

    /**
     * A PublishSubject does not replay, so navigation events sent while nothing is subscribed are
     * lost.
     */
    private val navigation: PublishSubject<LoyaltyLoginNavigation> = PublishSubject.create()

    override fun isSignUpAvailable(): Boolean = isSignUpAvailable

    override fun getSignInUsingEmail(): Boolean = signInUsingEmail

    override fun getFormState(): Observable<SocialSignOnFormState> = formState

    override fun getExternalLoginError(): Observable<Unit> = externalLoginError

    override fun getOktaToken(): LiveData<Token> = oktaToken

    override fun getOktaCanceledLogin(): LiveData<Unit> = oktaCanceledLogin

    override fun getSignInMethods(): Single<List<SignInMethod>> = signInMethods

    override fun getAdverts(): Single<List<Advertisement>> = adverts

    override fun getNavigation(): Observable<LoyaltyLoginNavigation> = navigation

    override fun cleanup() {
        // After dispose, any Disposable later added to the CompositeDisposable is disposed right
        // away, so a signIn call after cleanup gets no result.
        disposables.dispose()
    }

    override fun goToHome() {
        // The false flag here compares with the true sent after a successful social login in
        // signIn.
        navigation.onNext(LoyaltyLoginNavigation.LoginFinished(false))
    }

    override fun oktaLogin(context: Context) {
        // Runs in viewModelScope, so the login is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            val webAuth = CredentialBootstrap.oidcClient.createWebAuthenticationClient()
            val result = webAuth.login(context, "your.signin.url:/callback")
            when (result) {
                is OidcClientResult.Error -> {
                    Timber.e(result.exception, "Failed to login.")
                    // Every error result, user cancellation included, is reported to observers
                    // only as a canceled login.
                    _oktaCanceledLogin.postValue(Unit)
                }
                is OidcClientResult.Success -> {
                    val token = result.result
                    // Saves the token, ID token included, in the secure credential store before
                    // posting it, so observers can read it back from there.
                    val cred = CredentialBootstrap.defaultCredential()
                    cred.storeToken(token)
                    // postValue lets this be called from any thread; observers get the value on
                    // the main thread.
                    _oktaToken.postValue(token)
                }
            }
        }
    }
    override fun signIn(signInMethod: SignInMethod, token: String?) {
        // Loyalty sign-in ignores the token and only opens the sign-in page.
        if (signInMethod == SignInMethod.LOYALTY) {
            navigation.onNext(LoyaltyLoginNavigation.NavSignInPage)
        } else if (token != null) {
            disposables.add(
                socialSignOnService.loginLoyaltyWithSignInMethod(signInMethod, token)
                    .doOnSubscribe { formState.onNext(SocialSignOnFormState.Processing) }
                    .subscribe(
                        { navigation.onNext(LoyaltyLoginNavigation.LoginFinished(true)) },
                        {
                            // Success leaves formState unchanged because navigation moves on. On
                            // failure it goes back to Idle before the cause is handled.
                            formState.onNext(SocialSignOnFormState.Idle)
                            // No matching loyalty account: Okta users go to the Okta sign-up flow,
                            // and other methods get the not-found dialog.
                            if (it is SocialSignOnLoyaltyNotFoundException) {
                                if (signInMethod == SignInMethod.OKTA)
                                    navigation.onNext(LoyaltyLoginNavigation.NavSignUpOkta)
                                else
                                    navigation.onNext(LoyaltyLoginNavigation.NavSSONotFoundDialog)
                            } else {
                                externalLoginError.onNext(Unit)
                            }
                        }
                    )
            )
        } else {
            // A non-loyalty method with a null token is reported as an external login error
            // without calling the service.
            externalLoginError.onNext(Unit)
        }
    }

    override fun signUp() {
        // A non-empty external URL opens in the web view, while a null or empty one falls back to
        // the in-app sign-up page.
        loyaltySettings.externalSignUpURL?.let { url ->
            if (url.isNotEmpty()) {
                navigationController.showWebView(url, true)
            } else {
                navigation.onNext(LoyaltyLoginNavigation.NavSignUpPage)
            }
        } ?: navigation.onNext(LoyaltyLoginNavigation.NavSignUpPage)
    }

}
