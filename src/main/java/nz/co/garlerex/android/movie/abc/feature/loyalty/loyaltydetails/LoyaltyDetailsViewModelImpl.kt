/*
 * Backs the loyalty member hub screen. refresh() first publishes a loading state into
 * loyaltyDetailsData. It then combines the member photo, a reload of loyalty items, the watchlist
 * check, the territory list and a display profile, and publishes one built screen state.
 * buildViewData turns the profile's ordered options into the actions that login state and app
 * settings allow, and buildBalances with createBalance formats up to four member balances.
 * onActionSelected turns a tapped action into a navigation event, or for sign-out into a logout
 * followed by another refresh. A browser logout through the Okta client signals its end on
 * oktaLogoutLiveData, and onCleared releases every subscription.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.inject.Inject
import com.okta.authfoundation.client.OidcClientResult
import com.okta.authfoundationbootstrap.CredentialBootstrap
import com.okta.webauthenticationui.WebAuthenticationClient.Companion.createWebAuthenticationClient
import kotlinx.coroutines.launch
import java.io.File
import kotlin.math.roundToInt
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SignUpOption
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionService
import nz.co.garlerex.android.movie.abc.feature.settings.DisplayConfigService
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository
import nz.co.garlerex.android.movie.abc.feature.socialsignon.repository.SocialSignOnRepository
import nz.co.garlerex.android.movie.abc.utils.exhaustive
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.abc.utils.ResultData
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.Observables
import unnamed.CurrencyFormatting as CurrencyFormatter
import timber.log.Timber
import unnamed.MemberBalance
import org.joda.time.DateTime
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject

/**
 * Collaborators arrive by constructor injection. The loyalty service is queried at build time for
 * login state, the current member and its items, so each built state reflects their values at that
 * moment.
 */
class LoyaltyDetailsViewModelImpl
@Inject
constructor(
    private val loyaltyService: LoyaltyService,
    private val socialSignOnRepository: SocialSignOnRepository,
    private val loyaltyPointsFormatHelper: NumberFormatHelper,
    private val stringResources: StringResources,
    private val appSettings: AppSettings,
    private val featureManager: FeatureManager,
    private val settingsRepository: SettingsRepository,
    private val territorySelectionService: TerritorySelectionService,
    private val displayConfigService: DisplayConfigService,
) : ViewModel(), LoyaltyDetailsViewModel {

    // A new subscriber gets the latest state at once. States run as Loading with null data, then
    // Success with built data, or Success with null data from hideLoading.
    override val loyaltyDetailsData: BehaviorSubject<ResultData<LoyaltyDetailsViewData>> = BehaviorSubject.create()

    // Events go only to subscribers present when they are emitted, and nothing is replayed, so a
    // screen that subscribes late misses earlier navigation.
    override val navigation: PublishSubject<LoyaltyDetailsNavigation> = PublishSubject.create()

    // Carries only a signal that the browser logout flow ended, with no payload.
    private val _oktaLogoutLiveData = MutableLiveData<Unit>()
    override val oktaLogoutLiveData: LiveData<Unit> = _oktaLogoutLiveData

    private var isForceLogin = false
    // Set from the photo stream inside refresh before the items reload, then read by buildViewData
    // for a logged-in member. An empty optional leaves the member section with no photo.
    private var memberPhoto: File? = null
    // Built from the app's currency symbol when the view model is constructed. Here it formats the
    // gift card balance.
    var currencyFormatter: CurrencyFormatter = CurrencyFormatter(appSettings.currencySymbol, null)

    // Holds the settings subscription and every logout subscription. The refresh subscription is
    // kept apart in refreshing.
    private val disposables = CompositeDisposable()
    // Only the latest refresh builds the hub: one begun before a sign-out, still loading, would show the member's
    // options over the guest's
    private val refreshing = SerialDisposable()

    // Errors from the settings stream go to the handler that returns, so they end the subscription
    // without reaching the global Rx error handler.
    init {
        disposables.add(
            settingsRepository.settings.subscribe({ settings -> isForceLogin = (settings as ApplicationSettings).loginMode is LoginMode.Enforce },
                tr@{ throwable -> return@tr })
        )
    }


    // Runs in viewModelScope, so the suspended browser logout is cancelled if the view model is
    // cleared first.
    override fun oktaLogOut(context: Context) {
        viewModelScope.launch {
            // Builds a web authentication client from the OIDC client shared through
            // CredentialBootstrap.
            val client = CredentialBootstrap.oidcClient.createWebAuthenticationClient(
            )
            // Suspends while the browser sign-out runs, passing the id token of the default stored
            // credential.
            val result = client.logoutOfBrowser(
                context, "your.signout.url:/",
                CredentialBootstrap.defaultCredential().token?.idToken ?: ""
            )
            // Both outcomes post to oktaLogoutLiveData, so observers are told the flow ended
            // whether or not it succeeded. Only success deletes the stored credential.
            when (result) {
                is OidcClientResult.Error -> {
                    Timber.e(result.exception, "Failed to logout.")
                    _oktaLogoutLiveData.postValue(Unit)
                }
                is OidcClientResult.Success -> {
                    // User was logged out.
                    CredentialBootstrap.defaultCredential().delete()
                    _oktaLogoutLiveData.postValue(Unit)
                }
            }
        }
    }

    // Most actions only emit a navigation event. URL-based actions read their URL from appSettings
    // at tap time, not when the hub was built.
    override fun onActionSelected(entry: LoyaltyDetailsViewDataAction) {
        when (entry) {
            is LoyaltyDetailsViewDataAction.Rewards -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenRewards)
            }
            is LoyaltyDetailsViewDataAction.Logout -> {
                // The logout Completable is subscribed at once. Its subscription is kept in
                // disposables, so it is cancelled if the view model is cleared first.
                val logoutCompletable = loyaltyService.logoutLoyaltyMember()
                // After the logout the hub is built again for a guest; a failed logout is only
                // logged, and nothing here changes the screen state.
                disposables.add(logoutCompletable.subscribe({ refresh() }, { error ->
                    Timber.d(error)
                }))
            }
            is LoyaltyDetailsViewDataAction.ChangePassword -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenChangePassword)
            }
            is LoyaltyDetailsViewDataAction.UpdateDetails -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenUpdateDetails)
            }
            is LoyaltyDetailsViewDataAction.Notifications -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenNotifications)
            }
            is LoyaltyDetailsViewDataAction.Purchases -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenPurchases)
            }
            is LoyaltyDetailsViewDataAction.Wallet -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenWallet)
            }
            is LoyaltyDetailsViewDataAction.Settings -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenSettings)
            }
            is LoyaltyDetailsViewDataAction.PrivacyPolicy -> {
                val privacyPolicyUrl = appSettings.privacyPolicyUrl
                navigation.onNext(
                    LoyaltyDetailsNavigation.OpenPrivacyPolicy(
                        privacyPolicyUrl
                    )
                )
            }
            is LoyaltyDetailsViewDataAction.About -> {
                val aboutUrl = appSettings.aboutUrl
                navigation.onNext(LoyaltyDetailsNavigation.OpenAbout(aboutUrl))
            }
            is LoyaltyDetailsViewDataAction.Login -> {
                // A Loading state is pushed before login opens, so the hub shows progress until
                // hideLoading or a later refresh replaces it.
                loyaltyDetailsData.onNext(ResultData(ResultStateLoading, null))
                navigation.onNext(LoyaltyDetailsNavigation.OpenLogin)
            }
            is LoyaltyDetailsViewDataAction.WatchList -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenWatchList)
            }
            is LoyaltyDetailsViewDataAction.TerritorySelection -> {
                navigation.onNext(LoyaltyDetailsNavigation.OpenTerritorySelection)
            }
            is LoyaltyDetailsViewDataAction.Subscription -> {
                val subscriptionUrl = appSettings.subscriptionUrl
                navigation.onNext(
                    LoyaltyDetailsNavigation.OpenSubscription(subscriptionUrl)
                )
            }

            is LoyaltyDetailsViewDataAction.MoreOptions -> {
                val moreOptionsUrl = appSettings.memberExternalRedirectUrl
                navigation.onNext(
                    LoyaltyDetailsNavigation.OpenMoreOptions(moreOptionsUrl)
                )
            }
        }.exhaustive
    }

    // Publishes Success with null data, so observers must accept a success state that carries no
    // view data.
    override fun hideLoading() {
        loyaltyDetailsData.onNext(ResultData(ResultStateSuccess, null))
    }

    // A call replaces any refresh still running, because its subscription goes into refreshing,
    // and the new chain starts by publishing Loading.
    override fun refresh() {
        loyaltyDetailsData.onNext(ResultData(ResultStateLoading, null))
        // distinctUntilChanged stops the same photo value, emitted again, from triggering another
        // items reload.
        val fetchPhotoObservable = loyaltyService.memberPhoto.distinctUntilChanged()
        // For each distinct photo value the items are reloaded, then the watchlist flag is
        // evaluated. onErrorComplete drops a reload failure, so the flag is still read and the hub
        // still builds from whatever items the service holds.
        val fetchObservable = fetchPhotoObservable.flatMapSingle { optionalFile ->
            memberPhoto = optionalFile.get()

            return@flatMapSingle loyaltyService.reloadLoyaltyItems().onErrorComplete().andThen(getWatchListEnable())
        }
        // The hub is built once the fetch, the territories (read on an io thread) and the display
        // config have each given a value, whichever comes last.
        val loyaltyDetailsObservable = Observables.combineLatest(
                fetchObservable,
                territorySelectionService.territoriesSelection,
                displayConfigService.displayConfig
            ) { isWatchEnable, territoryList, displayConfig ->
            Triple(isWatchEnable, territoryList, displayConfig)
        }
        // The selected territory is the first entry marked isSelected. With none selected it is
        // null, and the territory action is left out. data.third.data is the display profile; a
        // null profile yields an empty action list.
        val subscribe = loyaltyDetailsObservable.subscribe({ data ->
            val selectedTerritory = data.second.firstOrNull { it.isSelected }
            loyaltyDetailsData.onNext(
                ResultData(
                    ResultStateSuccess, buildViewData(
                        isWatchlistEnabled = data.first,
                        selectedTerritory = selectedTerritory?.name,
                        profile = data.third.data
                    )
                )
            )
        }, { error ->
            Timber.d(error)
            // Any error in the combined stream still publishes Success rather than an error state.
            // The watchlist is off, there is no territory and no profile, so the screen gets no
            // actions and only the member section.
            loyaltyDetailsData.onNext(
                ResultData(
                    ResultStateSuccess, buildViewData(
                        isWatchlistEnabled = false, selectedTerritory = null,
                        profile = null
                    )
                )
            )
        })
        // SerialDisposable.set disposes the previous refresh subscription before holding this one.
        refreshing.set(subscribe)
    }

    // True only when the watchlist feature flag, the logged-in state and the watchlist setting all
    // hold. Login state is read when the flag arrives, which is after the items reload. A failure
    // in the feature lookup yields false.
    private fun getWatchListEnable() =
        featureManager.getFeature(FeatureManager.FeatureType.WATCHLIST)
                .map { isEnable -> isEnable && loyaltyService.isMemberLoggedIn && appSettings.watchlistEnabled() }
                .onErrorReturn { return@onErrorReturn false }

    // Upper bound on the balances shown; extra balances are dropped after ordering.
    private val MAX_BALANCES = 4

    // Orders the default balance first, then the others in list order. Besides the default, only
    // the first payable balance may be marked redeemable. Example: [A rate 0.5, B default with
    // null rate, C rate 2] gives primary B, payable A, and the result [B no, A yes, C no].
    private fun buildBalances(): List<LoyaltyDetailsViewDataBalance> {
        val loyaltyDetailsViewDataBalanceList = ArrayList<LoyaltyDetailsViewDataBalance>()

        val primaryBalance = loyaltyService.currentLoyaltyMember?.balanceList?.firstOrNull { it.isDefault }

        if (primaryBalance != null) {
            loyaltyDetailsViewDataBalanceList.add(
                createBalance(
                    primaryBalance,
                    isBalanceTypePayable(primaryBalance)
                )
            )
        }

        val payableBalance: MemberBalance? =
            loyaltyService.currentLoyaltyMember?.balanceList?.firstOrNull {
                isBalanceTypePayable(
                    it
                )
            }

        // Entries are compared with equals, so any entry equal to the default one is left out as
        // well as the default itself.
        loyaltyService.currentLoyaltyMember?.balanceList?.forEach {
            if (it != primaryBalance) {
                loyaltyDetailsViewDataBalanceList.add(createBalance(it, it == payableBalance))
            }
        }
        // Example: six balances, the third one default, give that default first, then the first,
        // second and fourth.
        return loyaltyDetailsViewDataBalanceList.take(MAX_BALANCES)
    }

    private fun createBalance(
        memberBalance: MemberBalance,
        canRedeem: Boolean = false
    ): LoyaltyDetailsViewDataBalance {

        // A null redemption rate is passed as 0.0. The converter may return null, which the redeem
        // check below catches.
        var balance: String? = loyaltyPointsFormatHelper.convertCurrencyValue(
            memberBalance.points.toDouble(), memberBalance.redemptionRate?.toDouble() ?: 0.0
        )

        // Display as redeemable also needs the point payment setting and a non-null converted
        // value. The result carries the same checked flag.
        val canRedeemBalance = canRedeem && appSettings.isLoyaltyPointPaymentEnabled && balance != null

        // Two point strings are built. formattedPoints is the bare number, and format wraps it in
        // the points label resource.
        val formattedPoints = loyaltyPointsFormatHelper.formatPointsValue(memberBalance.points.toDouble())
        val format = stringResources.getString(
            R.string.loyalty_points_format,
            formattedPoints
        )
        var description: String? = memberBalance.name
        val isMainBalance = memberBalance.isDefault

        // A redeemable balance shows its currency value, with the points moved into the description
        if (canRedeemBalance) {
            description = if (!isMainBalance) format + " " + description else format
        } else {
            balance = if (isMainBalance) format else formattedPoints
            if (isMainBalance) {
                description = null
            }
        }
        val currentLoyaltyMember = loyaltyService.currentLoyaltyMember

        var expiringPoints: Double? = null
        // Expiring points are computed only when the member has an expiry list. They sum the
        // entries of this balance type that expire in the current calendar month. The ids are
        // compared as strings because the expiry entry's id is converted with toString. Example:
        // 100 and 50 this month plus 20 next month gives 150.0.
        if (currentLoyaltyMember != null && currentLoyaltyMember.expiryPointsList != null) {
            val expiryPointsThisMonth =
                currentLoyaltyMember.expiryPointsList.filter {
                    it.balanceTypeId.toString() == memberBalance.balanceTypeId &&
                            isSameMonth(
                                it.expiryDate,
                                DateTime.now()
                            )
                }

            var expiringPointsSum = 0.0
            for (expiryPoints in expiryPointsThisMonth) {
                expiringPointsSum += expiryPoints.points
            }
            expiringPoints = expiringPointsSum
        }

        // The expiring line is the month label, a space, then the points label. It is null when
        // the sum is zero or negative, or when no expiry list exists.
        return LoyaltyDetailsViewDataBalance(
            balance,
            description,
            if (expiringPoints != null && expiringPoints > 0.0) stringResources.getString(
                R.string.loyalty_details_expiring_points_month
            ) + " " + stringResources.getString(
                R.string.loyalty_points_format,
                loyaltyPointsFormatHelper.formatPointsValue(expiringPoints)
            )
            else null,
            memberBalance.isDefault,
            canRedeemBalance
        )
    }

    // A null rate maps to Double.MIN_VALUE, the smallest positive double. The strict greater-than
    // therefore treats null, zero, negative and MIN_VALUE-sized rates as not payable.
    private fun isBalanceTypePayable(balance: MemberBalance): Boolean {
        val remainingLoyaltyBalance = balance.redemptionRate?.toDouble() ?: Double.MIN_VALUE
        return remainingLoyaltyBalance > Double.MIN_VALUE
    }

    // Compares month and year as each DateTime reports them in its own zone. A null on either side
    // gives false.
    private fun isSameMonth(first: DateTime?, second: DateTime?): Boolean {
        return first != null && second != null &&
                first.monthOfYear().get() == second.monthOfYear().get() &&
                first.year().get() == second.year().get()
    }

    // Walks the profile's options in order, so actions appear in profile order, and Settings can
    // add up to three entries. highlightFirstOption starts from the profile. Most conditional
    // options turn it off when they sit at index 0 and add nothing, so the highlight does not move
    // onto the second action.
    private fun buildViewData(
        isWatchlistEnabled: Boolean,
        selectedTerritory: String?,
        profile: LoyaltyDetailsProfile?
    ): LoyaltyDetailsViewData {

        val currentLoyaltyMember = loyaltyService.currentLoyaltyMember
        // The count is zero when no member items are loaded, which hides the rewards action.
        val numberRewards = loyaltyService.loyaltyMemberItems?.loyaltyRewards?.size ?: 0

        var highlightFirstOption = false

        //need to account for options here first
        val actions = ArrayList<LoyaltyDetailsViewDataAction>()
        if (profile != null) {
            highlightFirstOption = profile.highlightFirstOption
            profile.options.forEachIndexed { index, option ->

                val isFirstOption = index == 0
                when (option) {
                    LoyaltyDetailsOption.Purchases -> {
                        actions.add(LoyaltyDetailsViewDataAction.Purchases)
                    }
                    LoyaltyDetailsOption.Rewards -> {
                        // Shown only to a logged-in member with at least one reward. The count
                        // travels in the action.
                        if (loyaltyService.isMemberLoggedIn && numberRewards > 0) {
                            actions.add(LoyaltyDetailsViewDataAction.Rewards(numberRewards))
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    LoyaltyDetailsOption.Watchlist -> {
                        if (isWatchlistEnabled && loyaltyService.isMemberLoggedIn) {
                            actions.add(LoyaltyDetailsViewDataAction.WatchList)
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    LoyaltyDetailsOption.Notification -> {
                        if (!appSettings.loyaltyHideMessages) {
                            // The action is added whenever messages are not hidden, and the flag
                            // only marks whether unread messages exist.
                            val hasUnreadNotifications = loyaltyService.unreadMessageCount > 0
                            actions.add(
                                LoyaltyDetailsViewDataAction.Notifications(
                                    hasUnreadNotifications
                                )
                            )
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    LoyaltyDetailsOption.Subscription -> {
                        if (loyaltyService.isMemberLoggedIn && !appSettings.subscriptionUrl.isNullOrEmpty()) {
                            actions.add(LoyaltyDetailsViewDataAction.Subscription)
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    LoyaltyDetailsOption.UpdateYourDetails -> {
                        if (loyaltyService.isMemberLoggedIn && appSettings.updateDetailsEnabled()) {
                            actions.add(LoyaltyDetailsViewDataAction.UpdateDetails)
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    LoyaltyDetailsOption.ChangePassword -> {

                        // Hidden for accounts signed in through social sign-on, since the password
                        // check needs all three conditions.
                        if (loyaltyService.isMemberLoggedIn && !socialSignOnRepository.isLoggedInThroughSocialSignOn && appSettings.updatePasswordEnabled()) {
                            actions.add(LoyaltyDetailsViewDataAction.ChangePassword)
                        } else if (isFirstOption) {
                            highlightFirstOption = false

                        }
                    }
                    LoyaltyDetailsOption.CardWallet -> {
                        if (loyaltyService.isMemberLoggedIn && appSettings.cardWalletEnabled) {
                            actions.add(LoyaltyDetailsViewDataAction.Wallet)
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    LoyaltyDetailsOption.MoreOptions -> {
                        if (loyaltyService.isMemberLoggedIn && !appSettings.memberExternalRedirectUrl.isNullOrEmpty()) {
                            actions.add(LoyaltyDetailsViewDataAction.MoreOptions)
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    // Settings is followed by its child entries as sibling actions: PrivacyPolicy
                    // only with a non-empty URL, and About always.
                    LoyaltyDetailsOption.Settings -> {
                        actions.add(LoyaltyDetailsViewDataAction.Settings)
                        //add the children
                        val privacyPolicyUrl = appSettings.privacyPolicyUrl
                        if (!privacyPolicyUrl.isNullOrEmpty()) {
                            actions.add(LoyaltyDetailsViewDataAction.PrivacyPolicy)
                        }
                        actions.add(LoyaltyDetailsViewDataAction.About)
                    }
                    LoyaltyDetailsOption.SignOut -> {
                        if (loyaltyService.isMemberLoggedIn) {
                            actions.add(LoyaltyDetailsViewDataAction.Logout)
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    LoyaltyDetailsOption.TerritorySelection -> {
                        if (selectedTerritory != null) {
                            actions.add(LoyaltyDetailsViewDataAction.TerritorySelection(selectedTerritory))
                        } else if (isFirstOption) {
                            highlightFirstOption = false
                        }
                    }
                    LoyaltyDetailsOption.Login -> {
                        // Offered only to guests while loyalty is enabled. The flag is true when
                        // the sign-up option is BASIC or FULL.
                        if (!loyaltyService.isMemberLoggedIn && appSettings.loyaltyEnabled) {
                            actions.add(LoyaltyDetailsViewDataAction.Login(appSettings.signUpOption == SignUpOption.BASIC ||
                                appSettings.signUpOption == SignUpOption.FULL))
                        }
                    }
                    LoyaltyDetailsOption.None -> {

                    }
                    else -> {}
                }
            }
        }

        // The member section exists only while logged in. A guest gets null here and sees actions
        // alone.
        val loyaltyDetailsMemberViewData = if (loyaltyService.isMemberLoggedIn) {
            val firstName = currentLoyaltyMember?.firstName
            val lastName = currentLoyaltyMember?.lastName
            val clubName = currentLoyaltyMember?.clubName
            // An empty or null level name becomes null.
            val memberLevel = if (!currentLoyaltyMember?.memberLevelName.isNullOrEmpty() &&
                currentLoyaltyMember != null
            ) {
                currentLoyaltyMember.memberLevelName
            } else {
                null
            }
            LoyaltyDetailsViewDataLoyaltyMember(
                firstName,
                lastName,
                clubName,
                memberLevel,
                buildBalances(),
                if (currentLoyaltyMember?.giftCard == true) stringResources.getString(R.string.loyalty_details_giftcard_balance) else null,
                if (currentLoyaltyMember?.giftCard == true && currentLoyaltyMember.giftCardBalance > 0) {
                    // The balance is turned into minor units by multiplying by 100 and rounding.
                    // Example: 12.5 becomes 1250 before the formatter receives it.
                    currencyFormatter.formatValueForDisplay((currentLoyaltyMember.giftCardBalance * 100).roundToInt().toLong(), null)
                } else null,
                memberPhoto
            )
        } else {
            null
        }
        return LoyaltyDetailsViewData(
            loyaltyDetailsMemberViewData,
            actions,
            highlightFirstOption
        )
    }

    // Clears the logout and settings subscriptions and disposes the running refresh, so a late
    // result cannot publish a state after clearing.
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        refreshing.dispose()
    }
}
