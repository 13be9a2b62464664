/*
 * Drives the navigation of the app's root screen at startup and on resume with RxJava.
 * applicationLaunched chains many stages with concatWith, so each stage is subscribed only after
 * the one before it completes, and the first destination that ends the flow cancels every stage
 * not yet started. When the launch flow finishes or fails, goActive subscribes to ongoing version,
 * login and push-message checks. applicationForegrounded runs a shorter chain and then calls
 * goActive again. Destinations reach the view only through the subjects returned by the getters,
 * and the pending push message is shared by all three flows.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import android.net.Uri
import com.google.inject.Inject
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.NoSuchElementException
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.analytics.optin.AnalyticsOptInService
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionService
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.abc.utils.get
import timber.log.Timber

/**
 * Implements MainViewModel from injected collaborators; AttachLoginTypeMapper is given this
 * instance itself.
 */
class MainViewModelImpl @Inject constructor(
    private val versionStatusService: VersionStatusService,
    private val analyticsOptInService: AnalyticsOptInService,
    internal val userLoginStatusService: UserLoginStatusService,
    private val startupCinemaSelectionService: StartupCinemaSelectionService,
    private val startupLoginService: StartupLoginService,
    internal val landingService: LandingService,
    private val settingsService: SettingsService,
    internal val featureManager: FeatureManager,
    private val applicationLaunchManager: ApplicationLaunchManager,
    private val afterLoginManager: AfterLoginManager,
    private val applicationDataRepository: ApplicationDataRepository,
    private val uriHandlingService: URIHandlingService,
    private val inviteFriendHandlingService: InviteFriendHandlingService,
    private val upcomingBookingService: UpcomingBookingService,
    internal val orderStateService: OrderStateService,
    private val orderState: OrderState,
    internal val stringResources: StringResources,
    private val loyaltyRepository: LoyaltyRepository,
    private val territorySelectionService: TerritorySelectionService
) : MainViewModel {

    /**
     * These publish subjects feed the view, so a value sent before the view subscribes is dropped.
     */
    private val showForceUpgradeDialogPS = PublishSubject.create<Optional<String>>()
    private val showRecommendedUpgradeDialogPS = PublishSubject.create<Optional<String>>()
    private val showAnalyticsOptInOptionsPS = PublishSubject.create<Unit>()
    /**
     * Carries (bookingId, accepted) answers from selectUpcomingBooking to the foreground booking
     * check.
     */
    private val confirmUpcomingBookingDialogPS = PublishSubject.create<Pair<String, Boolean>>()
    private val showUpcomingBookingDialogPS = PublishSubject.create<String>()
    private val gotoMainViewPS = PublishSubject.create<MainRootDestination>()

    /**
     * Each subscription to Single.just emits Unit at once, which starts a chain and triggers the
     * settings reload in the map that follows it.
     */
    private val appLaunchEvent = Single.just(Unit)
    private val appForegroundEvent = Single.just(Unit)
    private val appActiveEvent = BehaviorSubject.createDefault(false)
    /**
     * Holds the selected push message. As a BehaviorSubject it replays its latest value, so the
     * launch, foreground and active checks all see a message chosen before they subscribe, until
     * it is reset to None.
     */
    internal val pushMessageInfoBS = BehaviorSubject.createDefault<Optional<PushMessageInfo>>(Optional.None)

    /**
     * Never replaced: once disposed at the end of the launch flow it stays disposed, and
     * applicationForegrounded and inviteFriendProcess read that as "launch finished".
     */
    private val appLaunchDisposable = CompositeDisposable()
    /**
     * Replaced with a fresh instance on each foreground or active run, since a disposed
     * CompositeDisposable disposes anything added to it later.
     */
    private var appForegroundDisposable = CompositeDisposable()
    private var appActiveDisposable = CompositeDisposable()

    /**
     * Invite-friend loading flags, merged into getLaunchProcessEvents.
     */
    private val launchProcessEventsPS = PublishSubject.create<LaunchProcessEvents>()

    /**
     * Receives the localized message of errors from the launch, foreground and active flows and
     * from the invite-friend stage.
     */
    internal val showGeneralError: PublishSubject<String> = PublishSubject.create()

    override fun getShowGeneralError(): Observable<String> = showGeneralError

    /**
     * Holds the launch on the prompt until it is answered: the check's first false (no prompt
     * needed, or the answer stored) ends the stage.
     */
    private fun analyticsReadyProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> =
            upstream.concatWith(analyticsOptInService.checkAnalyticsTrackingOptIn().takeUntil(Predicate { !it })
                    .filter { it }.map { MainRootDestination.AnalyticsOptInOptionsDialog.INSTANCE })

    /**
     * Each optional-login state becomes an observable from the mapper, and each of its values is
     * wrapped by AttachLoginDestination.
     */
    private fun attachLoginType(upstream: Observable<StartupLoginState>): Observable<MainRootDestination> {
        return upstream.flatMap {
            // One lookup per emitted login state; the social sign-on feature value picks the
            // login method of the page.
            AttachLoginTypeMapper(this)(it)
        }.map { AttachLoginDestination(it) }
    }

    /**
     * Reads the forced-selection flag once. True yields ForceCinemasSelection, which is not a
     * launch exception and so ends the launch flow; false adds nothing and lets the next stage
     * start.
     */
    private fun forceCinemasSelectionProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> =
            upstream.concatWith(startupCinemaSelectionService.getForcedCinemaSelection().take(1)
                    .filter { it }.map { MainRootDestination.ForceCinemasSelection.INSTANCE })

    /**
     * Active counterpart of forceLoginProcess: a destination already chosen by the version check
     * passes through unchanged, otherwise the live login status decides. switchMap drops the login
     * subscription when a new version state arrives.
     */
    private fun forceLoginActiveCheck(upstream: Observable<Optional<MainRootDestination>>): Observable<Optional<MainRootDestination>> {
        return upstream.switchMap { destOptional ->
            if (destOptional.get() != null) {
                Observable.just(destOptional)
            } else {
                // The forced login page when login is required, else an empty Optional that the
                // push check reads.
                userLoginStatusService.getLoginActionRequired().switchMap<Optional<MainRootDestination>> {
                    // Each required-login change fetches the social sign-on feature again and
                    // emits the matching forced login page, wrapped so that the push check passes
                    // it through.
                    if (IsLoginRequiredStatus(it)) featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON).toObservable()
                            .map { sso -> ForceLoginPageFromSso(sso).asOptional() }
                    else Observable.just(Optional.None)
                }
            }
        }
    }

    /**
     * Adds a forced login page when login is required. That page is not a launch exception, so it
     * ends the launch and the later stages never run.
     */
    private fun forceLoginProcess(upstream: Observable<MainRootDestination>, isLaunch: Boolean): Observable<MainRootDestination> {
        // The launch takes the current login state once; the active check keeps following it.
        val loginActions = userLoginStatusService.getLoginActionRequired()
        val loginRequired = (if (isLaunch) loginActions.take(1) else loginActions)
                .filter { IsLoginRequiredStatus(it) }

        // switchMap means a newer login-required value replaces a feature lookup that is still in
        // flight.
        val socialSignOn = loginRequired.switchMap {
            featureManager.getFeature(FeatureManager.FeatureType.SOCIAL_SIGN_ON).toObservable()
        }

        val forceLoginPage = socialSignOn.map { ForceLoginPageFromSso(it) }

        return upstream.concatWith(forceLoginPage)
    }

    /**
     * Restarts the ongoing checks. The previous active subscription is disposed first, so two live
     * chains never emit at the same time.
     */
    private fun goActive() {
        if (!appActiveDisposable.isDisposed) {
            appActiveDisposable.dispose()
        }
        appActiveDisposable = CompositeDisposable()

        // Read inside out: every version state maps to an optional destination, an empty one falls
        // through to the login check, and an empty one there falls through to the push check. An
        // error is reported and ends the active checks until goActive runs again.
        appActiveDisposable.add(pushNotificationActiveCheck(
                forceLoginActiveCheck(
                        versionActiveCheck(versionStatusService.getVersionState())))
                .subscribeBy(onError = {
                    showGeneralError.onNext(it.localizedMessage)
                    Timber.e(it)
                }
                ) { destOptional ->
                    val dest = destOptional.get()
                    // An empty Optional means nothing needs showing. The update dialogs go to
                    // their own subjects, and every other destination goes to the main view.
                    if (dest != null) {
                        when (dest) {
                            is MainRootDestination.ForceAppUpdateDialog -> showForceUpgradeDialogPS.onNext(dest.url.asOptional())
                            is MainRootDestination.RecommendAppUpdateDialog -> showRecommendedUpgradeDialogPS.onNext(dest.url.asOptional())
                            else -> gotoMainViewPS.onNext(dest)
                        }

                        // Clearing makes pushMessageInfoBS emit None, which the push check maps to
                        // an empty Optional that this subscriber ignores, so the same message is
                        // not shown twice.
                        ifLoyaltyMessageCleanPushMessage(dest)
                    }
                }
        )
    }

    /**
     * Resets the shared push message once its loyalty page has been sent, so the replaying
     * BehaviorSubject does not hand it to the next check that subscribes.
     */
    private fun ifLoyaltyMessageCleanPushMessage(dest: MainRootDestination) {
        if (dest is MainRootDestination.LoyaltyMessageDetails) {
            pushMessageInfoBS.onNext(Optional.None)
        }
    }

    /**
     * Looks up a pending invite-friend tag. On success the order state is set from the tag's
     * booking info, session and flag before the destination is chosen.
     */
    private fun inviteFriendProcess(upstream: Observable<MainRootDestination>, isCheckLogin: Boolean): Observable<MainRootDestination> =
            upstream.concatWith(inviteFriendHandlingService.handleTag()
                    .doOnSubscribe {
                        // Loading events are only reported once the launch flow has finished.
                        if (appLaunchDisposable.isDisposed) {
                            launchProcessEventsPS.onNext(LaunchProcessEvents.InviteFriendsLoading(true))
                        }
                    }
                    .doOnSuccess { (bookingTagInfo, session, tagFlag) ->
                        orderStateService.setupOrderStateFromTag(
                                bookingTagInfo,
                                session,
                                tagFlag
                        )
                    }
                    .doFinally {
                        if (appLaunchDisposable.isDisposed) {
                            launchProcessEventsPS.onNext(LaunchProcessEvents.InviteFriendsLoading(false))
                        }
                    }
                    .map<MainRootDestination> { inviteFriendInfo -> InviteFriendDestinationSelector(inviteFriendInfo) }
                    .toObservable()
                    .doOnError { throwable ->
                        if (throwable !is NoSuchElementException) {
                            // NoSuchElementException is not reported. For every error,
                            // onErrorResumeNext below turns the stage into an empty one, so the
                            // chain continues.
                            showGeneralError.onNext(throwable.localizedMessage)
                        }
                    }
                    .onErrorResumeNext { _: Throwable ->
                        Observable.empty<MainRootDestination>()
                    })

    /**
     * Each main-flow value is mapped to a destination by MainFlowToDestination; this is the last
     * launch stage.
     */
    internal fun landingProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> =
            upstream.concatWith(landingService.getMainFlowObservable().map(MainFlowToDestination))

    /**
     * Reads the startup login requirement once and adds a login page only when
     * IsLoginOptionalRequired accepts it; otherwise the stage is empty.
     */
    private fun optionalLoginProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> = upstream.concatWith(
            attachLoginType(startupLoginService.getStartupLoginRequired().take(1).filter { IsLoginOptionalRequired(it) }))

    /**
     * Last step of the active checks. When the earlier steps chose nothing, it follows
     * pushMessageInfoBS, so a banner selected while the app is active can yield a loyalty message
     * page.
     */
    private fun pushNotificationActiveCheck(upstream: Observable<Optional<MainRootDestination>>): Observable<Optional<MainRootDestination>> =
            upstream.switchMap { destOptional ->
                if (destOptional.get() != null) {
                    Observable.just(destOptional)
                } else {
                    pushMessageInfoBS.map<Optional<MainRootDestination>> { pushMessageOptional ->
                        pushMessageOptional.get()?.let { MainRootDestination.LoyaltyMessageDetails(it) }.asOptional()
                    }
                }
            }

    /**
     * Reads only the current push message; a present one becomes a LoyaltyMessageDetails
     * destination, and the filter makes the non-null assertion hold.
     */
    private fun pushNotificationCheckProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> = upstream
            .concatWith(pushMessageInfoBS.take(1).filter { it.get() != null }
                    .map { MainRootDestination.LoyaltyMessageDetails(it.get()!!) })

    /**
     * Runs the after-login load and adds no destination. The next stage waits for it to complete,
     * and its error reaches the flow's onError.
     */
    private fun runAfterLoginProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> =
            upstream.concatWith(afterLoginManager.load().andThen(Observable.empty<MainRootDestination>()))

    /**
     * Same pattern for the application launch work: the analytics stage and every later stage
     * start only once it completes.
     */
    private fun runLaunchProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> =
            upstream.concatWith(applicationLaunchManager.applicationLaunch().andThen(Observable.empty<MainRootDestination>()))

    /**
     * Asks for a territory when none is chosen; the launch goes on once one is.
     */
    private fun territorySelectionCheckProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> =
            upstream.concatWith(territorySelectionService.getTerritoriesSelection().take(1)
                    .filter(TerritorySelectionCheckHasNone).map(TerritorySelectionCheckDestination))
                    .concatWith(territorySelectionService.getTerritoriesSelection().filter { !TerritorySelectionCheckHasNone(it) }
                            .take(1).flatMap { Observable.empty<MainRootDestination>() })

    /**
     * Example: bookings [A, B] give ShowUpcomingBookingDialog(A). The answer (A, true) then gives
     * BookingDetailsPage(A), which ends the stage. The answer (A, false) gives an empty list that
     * is filtered out, so the stage completes with nothing more. No bookings give one empty entry
     * and no destination.
     */
    private fun upcomingBookingCheckForegroundProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> {
        val upcomingBookings = upcomingBookingService.getUpcomingBookings(false)
                .map { UpcomingBookingData(it, true) }
                .toObservable()

        // Every answer, accepted or not, marks its booking's dialog as shown before it is turned
        // into data.
        val confirmedBookings = confirmUpcomingBookingDialogPS.doOnNext { (bookingId, _) -> upcomingBookingService.shownUpcomingBookingDialog(bookingId) }

        // The confirmation subject is subscribed only after the booking lookup finds a booking, and
        // as a PublishSubject it drops answers sent before that; the first answer ends the check.
        val bookingData = upcomingBookings.concatMap { found ->
            if (found.bookingIds.isEmpty()) Observable.just(found)
            else Observable.just(found).concatWith(confirmedBookings.take(1).map { (bookingId, accepted) ->
                UpcomingBookingData(if (accepted) listOf(bookingId) else emptyList(), false)
            })
        }

        val destinations = bookingData.filter { it.bookingIds.isNotEmpty() }
                .map<MainRootDestination> {
                    // showDialog is true only for the lookup result and false for an answer.
                    if (it.showDialog) {
                        MainRootDestination.ShowUpcomingBookingDialog(it.bookingIds.first())
                    } else {
                        MainRootDestination.BookingDetailsPage(it.bookingIds.first())
                    }
                }
                .takeUntil(Predicate { it !is MainRootDestination.ShowUpcomingBookingDialog })

        return upstream.concatWith(destinations)
    }

    /**
     * On launch no dialog is asked: the first booking of a non-empty lookup goes straight to its
     * details page, which ends the launch flow, and an empty list adds nothing.
     */
    private fun upcomingBookingCheckLaunchProcess(upstream: Observable<MainRootDestination>): Observable<MainRootDestination> {
        val upcomingBookings = upcomingBookingService.getUpcomingBookings(false).toObservable()
        val bookingIds = upcomingBookings.filter { it.isNotEmpty() }.map { it.first() }
        val bookingDetailsPages = bookingIds.map<MainRootDestination> { MainRootDestination.BookingDetailsPage(it) }
        // firstElement keeps at most one destination and completes empty when no booking exists.
        val firstBookingDetailsPage = bookingDetailsPages.firstElement()
        return upstream.concatWith(firstBookingDetailsPage)
    }

    /**
     * Maps each version state to an optional destination; an empty Optional lets the login and
     * push checks decide.
     */
    private fun versionActiveCheck(upstream: Observable<VersionState>): Observable<Optional<MainRootDestination>> = upstream
            .map { VersionActiveCheckDestination(it) }

    /**
     * Subscribing runs the settings reload upstream, then the first version state is read. Only a
     * state that VersionCheckNotReady accepts yields a destination; otherwise the stage emits
     * nothing and the next stage starts.
     */
    private fun versionCheckProcess(upstream: Observable<Unit>): Observable<MainRootDestination> = upstream
            .flatMap { versionStatusService.getVersionState().take(1) }
            .filter { VersionCheckNotReady(it) }
            .map { VersionCheckDestination(it) }

    /**
     * Chain order: settings reload and version check, then the invite-friend tag, the upcoming
     * booking check and the push message. It ends at the first destination other than the booking
     * dialog, and on completion the active checks restart.
     */
    override fun applicationForegrounded() {
        // The launch disposable is disposed when the launch flow ends, so while it is still
        // live the launch flow owns navigation and foreground handling is skipped.
        if (!appLaunchDisposable.isDisposed) {
            return
        }

        // Stops the live checks so they do not emit while the foreground chain runs; goActive
        // restarts them at the end.
        if (!appActiveDisposable.isDisposed) {
            appActiveDisposable.dispose()
        }

        // Cancels a foreground chain still running from an earlier call. The initial instance is
        // not disposed, so the first call also takes this branch.
        if (!appForegroundDisposable.isDisposed) {
            appForegroundDisposable.dispose()
            appActiveEvent.onNext(false)
        }

        appForegroundDisposable = CompositeDisposable()

        appForegroundDisposable.add(pushNotificationCheckProcess(
                upcomingBookingCheckForegroundProcess(
                        inviteFriendProcess(
                                versionCheckProcess(
                                        appForegroundEvent.toObservable().map { settingsService.reloadSettings() })
                                , true)))
                .takeUntil(Predicate { it !is MainRootDestination.ShowUpcomingBookingDialog })
                .subscribeBy(onError = {
                    // Called if there is an error. Error handling code here.
                    showGeneralError.onNext(it.localizedMessage)
                    Timber.e(it)
                }, onComplete = {
                    // On done stage.
                    appForegroundDisposable.dispose()
                    goActive()
                }) { dest ->
                    Timber.d("foreground dest is $dest")

                    // The booking dialog keeps the chain open while it waits for the user's
                    // answer; every other destination closes it through takeUntil.
                    if (dest is MainRootDestination.ShowUpcomingBookingDialog) {
                        showUpcomingBookingDialogPS.onNext(dest.bookingId)
                    } else {
                        gotoMainViewPS.onNext(dest)
                    }

                    ifLoyaltyMessageCleanPushMessage(dest)
                }
        )
    }

    /**
     * Initialises the version status with the running version and loads the app data before the
     * flow subscribes.
     */
    override fun applicationLaunched(currentVersion: String) {
        versionStatusService.init(currentVersion)
        applicationDataRepository.init()
        loyaltyRepository.deleteMemberImage()

        // Read inside out, the stages run in this order: version check, launch work, analytics
        // prompt, forced login, territory, invite-friend tag, push message, upcoming booking,
        // forced cinema selection, optional login, after-login load and landing. For example, a
        // pending push message stops the flow at its loyalty page, so the booking, cinema and
        // landing stages are skipped.
        appLaunchDisposable.add(landingProcess(runAfterLoginProcess(optionalLoginProcess(forceCinemasSelectionProcess(
                upcomingBookingCheckLaunchProcess(pushNotificationCheckProcess(
                        inviteFriendProcess(territorySelectionCheckProcess(forceLoginProcess(
                                analyticsReadyProcess(runLaunchProcess(versionCheckProcess(
                                        appLaunchEvent.toObservable().map { settingsService.reloadSettings() })
                                )), true)), false)))
        ))))
                .takeUntil(Predicate {
                    // The flow completes right after the first destination that is not a
                    // recommended update, analytics opt-in or territory selection, so those let
                    // the following stages run while any other destination ends the launch.
                    it !is MainRootDestination.RecommendAppUpdateDialog && it !is MainRootDestination.AnalyticsOptInOptionsDialog
                            && it !is MainRootDestination.TerritorySelection
                })
                .subscribeBy(onError = {
                    // Called if there is an error. Error handling code here.
                    showGeneralError.onNext(it.localizedMessage)
                    Timber.e(it)
                    appLaunchDisposable.dispose()
                    goActive()
                }, onComplete = {
                    // On done stage.
                    appLaunchDisposable.dispose()
                    goActive()
                }) { dest ->
                    // On success we should get a destination page.
                    Timber.d("launch dest is $dest")
                    // The update and analytics dialogs go to their own subjects; territory
                    // selection and every other destination go to the main view.
                    when (dest) {
                        is MainRootDestination.ForceAppUpdateDialog -> showForceUpgradeDialogPS.onNext(dest.url.asOptional())
                        is MainRootDestination.RecommendAppUpdateDialog -> showRecommendedUpgradeDialogPS.onNext(dest.url.asOptional())
                        is MainRootDestination.AnalyticsOptInOptionsDialog -> showAnalyticsOptInOptionsPS.onNext(Unit)

                        else -> gotoMainViewPS.onNext(dest)
                    }

                    // Clearing here keeps goActive's push check, which subscribes after the launch
                    // ends, from replaying the same message.
                    ifLoyaltyMessageCleanPushMessage(dest)
                }
        )
    }

    override fun applicationReceivedURL(uri: Uri) {
        // A URL whose text contains the web payment scheme string completes the payment held by
        // the order state; any other URL goes to the URI handling service.
        if (uri.toString().contains(stringResources.getString(R.string.web_payment_scheme))) {
            orderState.completeOcbcPayment()
        } else {
            uriHandlingService.handleReceivedURL(uri)
        }
    }

    override fun completeRecommendedUpgradeOption() {
        versionStatusService.hasShownRecommendAppUpdate()
    }

    override fun getGotoMainView(): Observable<MainRootDestination> {
        return gotoMainViewPS
    }

    /**
     * Merges the launch manager's events with this class's invite-friend loading flags, so the
     * view observes a single stream.
     */
    override fun getLaunchProcessEvents(): Observable<LaunchProcessEvents> {
        return applicationLaunchManager.getLaunchProcessEvents().mergeWith(launchProcessEventsPS)
    }

    override fun getShowAnalyticsOptInOptions(): Observable<Unit> {
        return showAnalyticsOptInOptionsPS
    }

    override fun getShowForceUpgradeDialog(): Observable<Optional<String>> {
        return showForceUpgradeDialogPS
    }

    override fun getShowRecommendedUpgradeDialog(): Observable<Optional<String>> {
        return showRecommendedUpgradeDialogPS
    }

    override fun getShowUpcomingBookingDialog(): Observable<String> {
        return showUpcomingBookingDialogPS
    }

    /**
     * Kept in the BehaviorSubject: an active push check that follows the subject reacts at once,
     * and a launch or foreground chain reads it at its push stage.
     */
    override fun notificationBannerSelected(pushMessageInfo: PushMessageInfo) {
        pushMessageInfoBS.onNext(pushMessageInfo.asOptional())
    }

    override fun selectAnalytics(approved: Boolean) {
        analyticsOptInService.allowToSendAnalytics(approved)
    }

    /**
     * The answer reaches the foreground booking check only while that check is waiting for one.
     */
    override fun selectUpcomingBooking(accept: Boolean, bookingId: String) {
        confirmUpcomingBookingDialogPS.onNext(Pair(bookingId, accept))
    }

    /**
     * One step of the foreground booking check: the booking ids, and whether they come from the
     * lookup (dialog) or from the user's answer (details page).
     */
    data class UpcomingBookingData(val bookingIds: List<String>, val showDialog: Boolean)
}
