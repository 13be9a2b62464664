/*
 * Acts as the process-wide application object: it sets up Firebase, dependency injection, crash
 * reporting, the event bus and the Okta credential store, then turns the streams of mainViewModel
 * into navigation, dialogs and toasts on the main thread. Activity lifecycle callbacks keep
 * mCurrentActivity and mCurrentActivityBS pointing at the latest activity, and the startup
 * destination stream waits on that subject until an activity exists. Network task notifications
 * from the bus feed a counter that publishes ACTIVE or QUIET network state. Loyalty data changes
 * clear order and ticket state on login and logout. On a first launch the applicationLaunched call
 * is held back by delayed main-thread checks until the Airship ready callback arrives or the app
 * is in the foreground.
 */
package nz.co.garlerex.android.movie.abc

import androidx.startup.AppInitializer
import com.okta.authfoundation.client.DeviceTokenInitializer
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.security.crypto.MasterKeys

import com.google.inject.Inject
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.okta.authfoundation.client.OidcClient

import java.text.NumberFormat
import java.util.ArrayList
import java.util.Locale
import java.util.Random
import java.util.UUID

import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.ServiceFactory
import nz.co.garlerex.android.movie.abc.cache.EventCache
import nz.co.garlerex.android.movie.abc.dataprovider.DataProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.BookingDisplayData
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettingsUtilKt.getCurrentVersion
import nz.co.garlerex.android.movie.abc.db.VistaDbHelper
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.BookingStoreUpdatedEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent
import nz.co.garlerex.android.movie.abc.eventbus.events.NetworkStateChangeEvent
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.filter.FilterActivity
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginMode
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository
import nz.co.garlerex.android.movie.abc.feature.menudrawer.NavigationService
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushMessageInfo
import nz.co.garlerex.android.movie.abc.feature.pushnotification.TrackedDestinationController
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService
import nz.co.garlerex.android.movie.abc.feature.ratings.RatingSubmitResult
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService
import nz.co.garlerex.android.movie.abc.feature.splash.LaunchProcessEvents
import nz.co.garlerex.android.movie.abc.feature.splash.MainRootDestination
import nz.co.garlerex.android.movie.abc.feature.splash.MainViewModel
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository
import nz.co.garlerex.android.movie.abc.models.FilterPageType
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCinemasNotification
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.NetworkTaskNotification
import nz.co.garlerex.android.movie.abc.ui.services.ErrorPresenterProvider
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter
import nz.co.garlerex.android.movie.abc.ui.utils.OktaUtils
import nz.co.garlerex.android.movie.abc.utils.AppLaunchManager
import nz.co.garlerex.android.movie.abc.utils.Foreground
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.abc.utils.get

import okhttp3.HttpUrl.Companion.toHttpUrl

import com.google.firebase.FirebaseApp
import unnamed.ApplicationHooks
import unnamed.ApplicationProvider
import com.okta.authfoundation.AuthFoundationDefaults
import com.okta.authfoundation.client.OidcConfiguration
import com.okta.authfoundation.client.SharedPreferencesCache
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.okta.authfoundationbootstrap.CredentialBootstrap
import com.okta.authfoundation.credential.CredentialDataSource.Companion.createCredentialDataSource
import io.reactivex.internal.functions.Functions
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.subjects.PublishSubject
import unnamed.ActionDispatcher
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import unnamed.LoyaltyMember
import com.squareup.otto.Produce
import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

class VistaApplication : Application(), IContextProvider, ICollapsingToolbarManager.ICollapsingToolbarManagerProvider,
    LifecycleObserver {
    @Inject
    lateinit var analyticsService: IAnalyticsService

    @Inject
    lateinit var dataProvider: DataProvider

    @Inject
    lateinit var bookingDisplayData: BookingDisplayData

    @Inject
    lateinit var mVistaSettings: VistaSettings

    @Inject
    lateinit var errorPresenter: IErrorPresenter

    @Inject
    lateinit var mEventCache: EventCache

    @Inject
    lateinit var foreground: Foreground

    @Inject
    lateinit var navigationService: NavigationService

    @Inject
    lateinit var mActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var dialogManager: DialogManager

    @Inject
    lateinit var settingsService: SettingsService

    /**
     * Starts as Optional.None (see init) and emits the activity on each create, start and resume.
     * It goes back to None only when the tracked activity is destroyed; as a BehaviorSubject it
     * replays the latest value to the gotoMainView wait in onCreate.
     */
    private val mCurrentActivityBS: BehaviorSubject<Optional<Activity>>
    /**
     * Emits true on every process ON_START; as a PublishSubject it gives late subscribers nothing
     * from before they subscribed.
     */
    private val foregroundObservable: PublishSubject<Boolean>

    /**
     * Set true when any activity resumes and false when any activity pauses, so it reflects the
     * most recent of those two callbacks.
     */
    var isActivityVisible = false
        private set
    var selectedMenuOption: MenuOption

    @Inject
    lateinit var mOrderState: OrderState

    @Inject
    lateinit var navigationController: NavigationController

    @Inject
    lateinit var trackedDestinationController: TrackedDestinationController

    @Inject
    lateinit var ratingDataService: IRatingDataService
    /**
     * Number of network tasks reported as started and not yet finished or failed; changed only
     * inside synchronized(this) and never left below zero.
     */
    private var mNetworkRequestCount: Int
    /**
     * Becomes true once the launch events report the initial filter as ready; while false,
     * onNewCinemas may post FilterReadyEvent itself.
     */
    private var mInitialFilterReady: Boolean
    /**
     * The last activity seen in onActivityCreated, onActivityStarted or onActivityResumed; null
     * before the first one and after that same activity is destroyed.
     */
    private var mCurrentActivity: Activity? = null
    /**
     * Previous loyalty snapshot, compared with each new one in evaluateMemberEvent to detect login
     * and logout transitions; null until the first non-null data arrives.
     */
    private var mCurrentLoyaltyData: LoyaltyRepository.LoyaltyData? = null

    @Inject
    lateinit var bus: BusInterface

    @Inject
    lateinit var loyaltyRepository: LoyaltyRepository

    @Inject
    lateinit var ticketTypeRepository: TicketTypeRepository

    @Inject
    lateinit var mainViewModel: MainViewModel
    /**
     * Set by the listener registered in onCreate when the Airship ready callback fires, or by
     * airshipCheckRunnable when the app is found in the foreground.
     */
    private var hasAirshipCallbackArrived = false
    /**
     * Bound to the main looper, so the delayed checks run on the main thread, the same thread as
     * onCreate.
     */
    private val airshipCheckHandler = Handler(Looper.getMainLooper())
    /**
     * Runs first TIME_OUT_FRAME ms after onCreate on a first launch. If the callback has arrived,
     * it reports the launch. Otherwise, if the app is in the foreground, it marks the callback as
     * arrived and reports the launch. Otherwise, while the launch still counts as a first launch,
     * it checks again every RETRY_TIME_FRAME ms. For example, callback arriving at 3 s in the
     * background gives checks at 2 s (retry) and 7 s (launch reported).
     */
    private val airshipCheckRunnable: Runnable = object : Runnable {
        override fun run() {
            if (hasAirshipCallbackArrived) {
                // Takes the same monitor as the non-first-launch call in onCreate and
                // onNetworkTaskNotification.
                synchronized(this@VistaApplication) {
                    mainViewModel.applicationLaunched(getCurrentVersion(this@VistaApplication))
                }
            } else if (foreground.isForeground) {
                hasAirshipCallbackArrived = true
                mainViewModel.applicationLaunched(getCurrentVersion(this@VistaApplication))
            } else if (AppLaunchManager.isFirstLaunch(this@VistaApplication)) {
                // Re-posts this same runnable; if none of the three branches applies, the check
                // chain ends without reporting a launch.
                airshipCheckHandler.postDelayed(this, RETRY_TIME_FRAME.toLong())
            }
        }
    }

    /**
     * FirebaseApp is set up before onCreate so that turnOnCrashlytics can find an instance. A
     * failure is only logged, so startup carries on.
     */
    public override fun attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
        try {
            FirebaseApp.initializeApp(this)
            Timber.d("Firebase initialized in attachBaseContext")
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize Firebase in attachBaseContext")
        }
    }

    @SuppressLint("CheckResult")
    override fun onCreate() {
        // With false nothing is installed; passing true would set the logging-only thread and VM
        // policies built in turnOnStrictMode.
        turnOnStrictMode(false)
        super.onCreate()
        // Replaces any listener already held in the companion; notifyAirshipReady only reaches the
        // one set last.
        setAirshipReadyListener(object : AirshipReadyListener {
            override fun onAirshipReady() {
                hasAirshipCallbackArrived = true
            }
        })

        // Registers this object so appInLaunch, appInForeground and appInBackground receive
        // process-level lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Set early because generateUniqueId and the UnrecoverableLoginError toast read current
        // rather than this.
        current = this
        ApplicationHooks.provider = ApplicationProvider(this)
        RxJavaPlugins.setErrorHandler(ActionDispatcher({ t: Throwable -> Timber.e(t) }, 14))
        // The injector must be handed to ServiceFactory and used on this object before any @Inject
        // field below is read; moving these two lines later breaks every following step.
        ServiceFactory.setInjector(Injection.getInjector())
        Injection.getInjector().injectMembers(this)
        // Passing false turns crash collection on; turnOnCrashlytics retries on the main looper if
        // Firebase has no app yet.
        turnOnCrashlytics(false)
        registerActivityLifecycleCallbacks()
        // Asking the helper for readableDatabase opens the database, which runs any pending create
        // or upgrade before the version is logged.
        Timber.d(
            "Database version: " + OpenHelperManager.getHelper(
                applicationContext,
                VistaDbHelper::class.java
            ).readableDatabase.version
        )
        // Registers the @Subscribe and @Produce methods with the bus; with Otto,
        // produceNetworkState also gives each new NetworkStateChangeEvent subscriber the current
        // state at once.
        bus.register(this)
        val version = getCurrentVersion(this)
        // The last argument is true when the FLAG_DEBUGGABLE bit is set; Kotlin evaluates the
        // infix and before the != comparison.
        mVistaSettings.init(
            version,
            getResources().getBoolean(R.bool.is_release_build),
            0 != getApplicationInfo().flags and ApplicationInfo.FLAG_DEBUGGABLE
        )

        // Every stream below is observed on the main thread, because its handler shows toasts,
        // dialogs or navigates; errors are only logged, and they end that subscription.
        mainViewModel.launchProcessEvents
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = { launchProcessEvents -> handleLaunchProcessEvents(launchProcessEvents as LaunchProcessEvents) }
            )
        // waits until an activity is available before handing over the destination
        mainViewModel.gotoMainView
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapSingle { mainRootDestination ->
                mCurrentActivityBS
                    .filter { activity -> get(activity) != null }
                    .firstOrError()
                    .map { mainRootDestination }
            }
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = { mainRootDestination -> handleDestination(mainRootDestination as MainRootDestination) }
            )
        // The upgrade URL comes as an Optional; get unwraps it, so None reaches
        // showForceAppUpdateDialog as null.
        mainViewModel.showForceUpgradeDialog
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = { uri -> showForceAppUpdateDialog(get(uri as Optional<String>)) }
            )
        // Same unwrapping as the forced upgrade stream; the recommended dialog also tells
        // mainViewModel when it is done.
        mainViewModel.showRecommendedUpgradeDialog
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = { uri -> showRecommendAppUpdateDialog(get(uri as Optional<String>)) }
            )
        mainViewModel.showAnalyticsOptInOptions
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = { showAnalyticsOptInOptionsDialog() }
            )
        // The emitted value is the booking id, which showUpcomingBookingDialog compares with the
        // booking already on display.
        mainViewModel.showUpcomingBookingDialog
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = { bookingId -> showUpcomingBookingDialog(bookingId as String) }
            )
        // The message is shown to the user as a long error and also logged as a warning.
        mainViewModel.showGeneralError
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = { message ->
                    message as String
                    errorPresenter.showErrorLong(message)
                    Timber.w(message)
                }
            )

        // inject any statically initialised members
        Injection.getInjector().injectMembers(ErrorPresenterProvider.INSTANCE)

        // Notify user of rating result
        ratingDataService.filmTrailerRatingSubmitted()
            .subscribe(
                { result: RatingSubmitResult ->
                    if (result == RatingSubmitResult.SUCCESS) {
                        // Only RatingSubmitResult.SUCCESS gets the success toast; every other
                        // result gets the failure toast.
                        Toast.makeText(
                            this,
                            R.string.film_detail_trailer_rating_submitted_successfully,
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            this,
                            R.string.film_detail_trailer_rating_submission_failed,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                Functions.ON_ERROR_MISSING,
                Functions.EMPTY_ACTION
            )
        // On a first launch the delayed check makes the applicationLaunched call. On later
        // launches it happens here.
        startAirshipCallbackCheck()
        // A first launch skips this, leaving the call to airshipCheckRunnable.
        if (!AppLaunchManager.isFirstLaunch(this)) {
            // Uses the same monitor as the first branch of airshipCheckRunnable.
            synchronized(this) {
                mainViewModel.applicationLaunched(version)
            }
        }
        // Runs after injection because foreground is an injected field; airshipCheckRunnable reads
        // foreground.isForeground later.
        foreground.init(this)
        // Runs last; an exception thrown while setting up the credential store propagates out of
        // onCreate.
        initOkta()
    }

    /**
     * Schedules the first Airship check only on a first launch; later launches report the launch
     * directly in onCreate.
     */
    private fun startAirshipCallbackCheck() {
        if (AppLaunchManager.isFirstLaunch(this)) {
            airshipCheckHandler.postDelayed(airshipCheckRunnable, TIME_OUT_FRAME.toLong())
        }
    }

    /**
     * Counts tasks: Started adds one, each failure kind and Finished subtract one, and Running
     * changes nothing. Any other state throws IllegalArgumentException inside the bus callback.
     * The state is posted only when the count lands on 0 or 1. For example, two Started give 1
     * (ACTIVE posted) then 2 (nothing), and two Finished give 1 (ACTIVE posted) then 0 (QUIET
     * posted).
     */
    @Subscribe
    fun onNetworkTaskNotification(notif: NetworkTaskNotification) {
        synchronized(this) {
            when (notif.state.state) {
                TaskSuccessState.Started -> mNetworkRequestCount++
                TaskSuccessState.FailedNetworkError, TaskSuccessState.FailedServerError, TaskSuccessState.FailedBadData, TaskSuccessState.Finished -> mNetworkRequestCount--
                TaskSuccessState.Running -> {
                }
                else -> throw IllegalArgumentException(
                    "Cannot deal with this type of network result! You must add this to the switch statement: " +
                            notif.state.state
                )
            }
            // Extra finish or failure notices, such as a failure reported at 0, would push the
            // count negative; clamping keeps the next Started at 1.
            if (mNetworkRequestCount < 0) {
                mNetworkRequestCount = 0
            }
            if (mNetworkRequestCount == 1 || mNetworkRequestCount == 0) {
                bus.post(networkStateEvent)
            }
        }
    }

    /**
     * Built fresh on each read from the current count, so any value above zero maps to ACTIVE and
     * zero maps to QUIET.
     */
    private val networkStateEvent: NetworkStateChangeEvent
        get() = NetworkStateChangeEvent(
            if (mNetworkRequestCount > 0) NetworkStateChangeEvent.NetworkState.ACTIVE else NetworkStateChangeEvent.NetworkState.QUIET
        )

    /**
     * Posts FilterReadyEvent on each finished cinema load while the launch flow has not yet
     * reported the initial filter ready and FilterActivity reports the filter as ready.
     */
    @Subscribe
    fun onNewCinemas(notif: GetCinemasNotification) {
        if (notif.state.state != TaskSuccessState.Finished) return
        if (!mInitialFilterReady && FilterActivity.isFilterReady()) {
            bus.post(FilterReadyEvent())
        }
    }

    /**
     * Otto calls this when a subscriber for NetworkStateChangeEvent registers, so it gets the
     * state without waiting for the next change.
     */
    @Produce
    fun produceNetworkState(): NetworkStateChangeEvent {
        return networkStateEvent
    }

    /**
     * Reads the initialised Firebase apps. While there are none it re-posts itself
     * every 500 ms with the same argument. An exception is logged and ends the retries.
     */
    private fun turnOnCrashlytics(disabled: Boolean) {
        try {
            val apps = FirebaseApp.getApps(this)
            if (!apps.isEmpty()) {
                val crashReporting = FirebaseCrashlytics.getInstance()
                val enabled = !disabled
                crashReporting.setCrashlyticsCollectionEnabled(enabled)
                Timber.d("Crashlytics enabled: $enabled")
            } else {
                // not initialised yet, try again shortly
                Handler(Looper.getMainLooper()).postDelayed({ turnOnCrashlytics(disabled) }, 500L)
            }
        } catch (e: Exception) {
            Timber.e(e, "Error setting up crashlytics")
        }
    }

    /**
     * Only logging penalties are set, so StrictMode violations are written to the log and do not
     * stop the app.
     */
    private fun turnOnStrictMode(state: Boolean) {
        if (state) {
            StrictMode.setThreadPolicy(
                StrictMode.ThreadPolicy.Builder()
                    .detectCustomSlowCalls()
                    .detectNetwork()
                    .penaltyLog()
                    .build()
            )
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .detectActivityLeaks()
                    .detectLeakedClosableObjects()
                    .detectLeakedRegistrationObjects()
                    .detectLeakedSqlLiteObjects()
                    .penaltyLog()
                    .build()
            )
        }
    }

    /**
     * Finishes the current activity first when the destination is final, so the screen opened next
     * replaces it. Dialog-type destinations are only logged here, because their dialogs come from
     * the separate mainViewModel streams subscribed in onCreate.
     */
    private fun handleDestination(destination: MainRootDestination) {
        Timber.d("handleDestination $destination")
        if (destination.isFinalDestination) {
            val activity = getCurrentActivity()
            // Nothing is finished if no activity is tracked at this moment.
            activity?.finish()
        }
        if (destination is MainRootDestination.ForceAppUpdateDialog) {
            Timber.w("ForceAppUpdateDialog should not be called here")
        } else if (destination is MainRootDestination.RecommendAppUpdateDialog) {
            Timber.w("RecommendAppUpdateDialog should not be called here")
        } else if (destination is MainRootDestination.AnalyticsOptInOptionsDialog) {
            Timber.w("AnalyticsOptInOptionsDialog should not be called here")
        } else if (destination is MainRootDestination.ForceLoginPage) {
            navigationController.showLogin(LoyaltyLoginMode.FORCE_LOGIN)
        } else if (destination is MainRootDestination.TerritorySelection) {
            navigationController.showTerritorySelection()
        } else if (destination is MainRootDestination.OptionalLoginPage) {
            navigationController.showLogin(LoyaltyLoginMode.LAUNCH_OPTIONAL)
        } else if (destination is MainRootDestination.ForceCinemasSelection) {
            navigationController.showFilterSettings(FilterPageType.RegionOnly, true)
        } else if (destination is MainRootDestination.MovieList) {
            navigationController.showMovieList()
        } else if (destination is MainRootDestination.CinemaList) {
            navigationController.showCinemaList()
        } else if (destination is MainRootDestination.FoodPage) {
            navigationController.showFoodWizard()
        } else if (destination is MainRootDestination.LoyaltyDetails) {
            navigationController.showLoyaltyMember()
        } else if (destination is MainRootDestination.HomePage) {
            navigationController.showHome()
        } else if (destination is MainRootDestination.InviteFriendTicketList) {
            navigationController.showTicketSelection()
        } else if (destination is MainRootDestination.InviteFriendSeatMap) {
            navigationController.showSeatMap()
        } else if (destination is MainRootDestination.BookingDetailsPage) {
            navigationController.showBookingDetails(
                destination.bookingId, false,
                true
            )
        } else if (destination is MainRootDestination.LoyaltyMessageDetails) {
            // Push-message destinations go through trackedDestinationController with their
            // trackingSource; MovieList and BookingDetail also set the current navigation section,
            // and any other PushMessageInfo kind leads to no navigation.
            val feature = destination
                .notificationDestination
            if (feature is PushMessageInfo.LoyaltyMessageDetail) {
                trackedDestinationController.showLoyaltyMessageDetails(
                    feature.loyaltyMessageId,
                    feature.trackingSource, true
                )
            } else if (feature is PushMessageInfo.MovieList) {
                trackedDestinationController.showMovieList(
                    feature.trackingSource
                )
                navigationController.setCurrentSection(NavigationController.Type.MOVIES)
            } else if (feature is PushMessageInfo.MovieDetail) {
                val movie = feature
                trackedDestinationController.showMovieDetails(
                    movie.filmId,
                    movie.trackingSource
                )
            } else if (feature is PushMessageInfo.RecognitionDetails) {
                trackedDestinationController.showRecognitionDetails(
                    feature.recognitionId,
                    feature.trackingSource
                )
            } else if (feature is PushMessageInfo.UrlContent) {
                trackedDestinationController.showUrlContent(
                    feature.destinationUrl,
                    feature.trackingSource
                )
            } else if (feature is PushMessageInfo.BookingDetail) {
                trackedDestinationController.showBookingDetails(
                    feature.bookingId,
                    feature.trackingSource
                )
                navigationController.setCurrentSection(NavigationController.Type.LOYALTY)
            }
        } else if (destination is MainRootDestination.ShowUpcomingBookingDialog) {
            Timber.w("ShowUpcomingBookingDialog should not be called here")
        }
    }

    /**
     * Handles each launch event on the main thread; event kinds not matched here are ignored.
     */
    private fun handleLaunchProcessEvents(events: LaunchProcessEvents) {
        if (events is LaunchProcessEvents.UnrecoverableLoginError) {
            // Uses the companion's current instance as the toast context; it was set at the start
            // of onCreate.
            Toast.makeText(
                current,
                R.string.loyalty_force_logged_out_message,
                Toast.LENGTH_LONG
            ).show()
        } else if (events is LaunchProcessEvents.UserSessionTokenRetrieved) {
            // Starts watching loyalty data once a user session token has been retrieved; each such
            // event subscribes again.
            subscribeLoyaltyLoginState()
        } else if (events is LaunchProcessEvents.UnexpectedError) {
            Timber.e(events.throwable)
        } else if (events is LaunchProcessEvents.BookingStoreUpdatedEvent) {
            val bookings = events.bookings
            bus.post(BookingStoreUpdatedEvent(this, bookings))
        } else if (events is LaunchProcessEvents.InitialFilterReady) {
            // Stores the flag so that, once true, onNewCinemas stops posting FilterReadyEvent.
            mInitialFilterReady = events.isReady
            if (mInitialFilterReady) {
                bus.post(FilterReadyEvent())
            }
        } else if (events is LaunchProcessEvents.InviteFriendsLoading) {
            // The progress dialog follows the flag: shown while invite-friend data loads and
            // hidden when it stops.
            if (events.isLoading) {
                navigationController.showProgressDialog(R.string.rate_general_loading)
            } else {
                navigationController.hideProgressDialog()
            }
        }
    }

    /**
     * Drops selected tickets, the order timeout and cached ticket types so that state built before
     * login does not carry into the member's order.
     */
    private fun onMemberLoggedIn() {
        mOrderState.clearTickets()
        mOrderState.setOrderTimeOutDateTime(null)
        ticketTypeRepository.clear()
    }

    /**
     * Clears the card wallet, resets the order and ticket types, and deletes the stored bookings
     * of the member named in the new loyalty data when that member is present.
     */
    private fun onMemberLoggedOut(loyaltyMember: LoyaltyMember?) {
        resetCardWallet()
        mOrderState.reset(false)
        ticketTypeRepository.clear()
        if (loyaltyMember != null) {
            val bookingsRepository = Injection.getInjector()
                .getInstance(BookingsRepository::class.java)
            bookingsRepository.deleteMemberBookings(loyaltyMember.memberId)
        }
    }

    private fun resetCardWallet() {
        // The card wallet holds null until it is loaded again.
        dataProvider.cardWalletData.setData(null)
    }

    /**
     * Registers the injected callbacks first, then a second set that keeps the current activity,
     * its subject and isActivityVisible up to date.
     */
    private fun registerActivityLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                mCurrentActivity = activity
                mCurrentActivityBS.onNext(activity.asOptional())
                Timber.d("Application:onActivityCreated(hasState = %1\$s)", savedInstanceState != null)
            }

            // Only the tracked activity clears the reference, so an older activity destroyed after
            // a newer one has started does not erase the newer one.
            override fun onActivityDestroyed(activity: Activity) {
                if (activity == mCurrentActivity) {
                    mCurrentActivity = null
                    mCurrentActivityBS.onNext(Optional.None)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                isActivityVisible = false
            }

            override fun onActivityResumed(activity: Activity) {
                mCurrentActivity = activity
                mCurrentActivityBS.onNext(activity.asOptional())
                isActivityVisible = true
                // Each resume asks mEventCache to post the events it holds, once an activity is
                // visible again.
                mEventCache.postCachedEvents()
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Timber.d("Application:onActivitySaveInstanceState()")
            }

            override fun onActivityStarted(activity: Activity) {
                mCurrentActivity = activity
                mCurrentActivityBS.onNext(activity.asOptional())
            }

            override fun onActivityStopped(activity: Activity) {}
        })
    }

    /**
     * Looks LoyaltyService up from the injector on every read, so the value follows that service
     * rather than a copy held here.
     */
    val loyaltyMember: LoyaltyMember?
        get() = Injection.getInjector().getInstance(LoyaltyService::class.java).loyaltyMember

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun appInLaunch() {
    }

    /**
     * Runs on every process ON_START, including the first, and tells both mainViewModel and
     * subscribers of foregroundObservable.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun appInForeground() {
        mainViewModel.applicationForegrounded()
        foregroundObservable.onNext(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appInBackground() {
        Timber.d("lol background")
    }

    override fun getCurrentActivity(): Activity? {
        return mCurrentActivity
    }

    /**
     * getRealMetrics reports the full display size, including areas used by system bars.
     */
    fun getDisplayMetrics(): DisplayMetrics {
        val display = (getSystemService(WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getRealMetrics(metrics)
        return metrics
    }

    fun getForegroundObservable(): PublishSubject<Boolean> {
        return foregroundObservable
    }

    /**
     * Throws IllegalStateException when no activity is tracked or the tracked one does not
     * implement ICollapsingToolbarPresenter.
     */
    override fun getCollapsingToolbarManagerForCurrentActivity(): ICollapsingToolbarManager {
        if (mCurrentActivity is ICollapsingToolbarManager.ICollapsingToolbarPresenter) {
            return (mCurrentActivity as ICollapsingToolbarManager.ICollapsingToolbarPresenter).collapsingToolbarManager
        }
        throw IllegalStateException("Current Activity: $mCurrentActivity doesn't implement ICollapsingToolbarPresenter")
    }

    interface AirshipReadyListener {
        fun onAirshipReady()
    }

    /**
     * Both time frames are in milliseconds: 5000 between retries and 2000 before the first Airship
     * check.
     */
    companion object {
        private const val TAG = "VistaApplication"
        private const val RETRY_TIME_FRAME = 1000 * 5
        private const val TIME_OUT_FRAME = 1000 * 2
        /**
         * The running instance, assigned at the start of onCreate; null before that.
         */
        var current: VistaApplication? = null
            private set

        /**
         * A single listener slot: setting a new listener replaces the old one, and
         * notifyAirshipReady does nothing while none is set.
         */
        private var airshipReadyListener: AirshipReadyListener? = null
        /**
         * Held in memory only, so it resets to false when the process restarts.
         */
        private var accountDeleted = false
        /**
         * Builds a UUID from the ANDROID_ID hash and random bits, takes that UUID's string hash,
         * and pads or cuts it to 16 characters. It then appends a random non-negative long
         * formatted to exactly 16 digits. For example, hash 123456789 becomes "1234567890000000",
         * and a seed with fewer digits is zero-padded on the left. Throws if current is null, that
         * is, before onCreate.
         */
        fun generateUniqueId(): String {
            val context: Context? = current
            val androidId = Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val input = UUID(
                androidId.hashCode().toLong(),
                UUID.randomUUID().leastSignificantBits
            ).toString()
            val id = String.format("%s", input.hashCode())
            var generatedId: String = id
            while (generatedId.length < 16) {
                generatedId += "0"
            }
            val seedLength = 16
            generatedId = generatedId.subSequence(0, seedLength).toString()
            // The formatter pads short numbers with leading zeros and drops high-order digits
            // beyond 16.
            val seed = Math.abs(Random().nextLong())
            val integerInstance = NumberFormat.getIntegerInstance()
            integerInstance.maximumIntegerDigits = seedLength
            integerInstance.isGroupingUsed = false
            integerInstance.minimumIntegerDigits = seedLength
            generatedId += integerInstance.format(seed)
            return generatedId.uppercase(Locale.getDefault())
        }

        internal fun notifyAirshipReady() {
            airshipReadyListener?.onAirshipReady()
        }

        fun setAirshipReadyListener(listener: AirshipReadyListener) {
            airshipReadyListener = listener
        }

        fun setAccountDeleted(state: Boolean) {
            accountDeleted = state
        }

        fun getAccountDeleted(): Boolean {
            return accountDeleted
        }
    }

    /**
     * Runs after the property initialisers declared above it, so the subjects and counters are
     * ready before any lifecycle callback.
     */
    init {
        mNetworkRequestCount = 0
        mCurrentActivityBS = BehaviorSubject.createDefault<Optional<Activity>>(Optional.None)
        foregroundObservable = PublishSubject.create()
        mInitialFilterReady = false
        mCurrentLoyaltyData = null
        selectedMenuOption = MenuOption.Undefined
    }

    /**
     * If the booking is already on display, it is selected with false and no dialog is shown;
     * otherwise a positive answer passes true and any other button passes false.
     */
    private fun showUpcomingBookingDialog(bookingId: String) {
        if (bookingId == bookingDisplayData.displayingBookingId) {
            mainViewModel.selectUpcomingBooking(false, bookingId)
            return
        }
        dialogManager
            .showAlertDialog(
                R.string.question_view_booking_start_soon_button_view, R.string.question_view_booking_start_soon,
                R.string.OK, R.string.general_cancel, true
            )
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onSuccess = { buttonId: Long ->
                    if (buttonId == BUTTON_POSITIVE.toLong()) {
                        mainViewModel.selectUpcomingBooking(true, bookingId)
                    } else {
                        mainViewModel.selectUpcomingBooking(false, bookingId)
                    }
                }
            )
    }

    /**
     * doFinally tells mainViewModel the recommended-upgrade step is done after success, error or
     * disposal; only the positive button opens the store, and only when an activity is tracked.
     */
    private fun showRecommendAppUpdateDialog(updateUrl: String?) {
        dialogManager
            .showAlertDialog(
                message = R.string.version_check_suggest_update_message,
                positiveButtonLabelId = R.string.forced_upgrade_button,
                negativeButtonLabelId = R.string.cancel_upgrade_button,
                cancelable = false
            )
            .doFinally { mainViewModel.completeRecommendedUpgradeOption() }
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onSuccess = { buttonId: Long? ->
                    if (buttonId == BUTTON_POSITIVE.toLong()) {
                        val activity = getCurrentActivity()
                        if (activity != null) {
                            navigationController.openPlayStore(updateUrl, activity)
                        }
                    }
                }
            )
    }

    /**
     * The dialog cannot be cancelled, and nothing is reported back to mainViewModel. A positive
     * answer with an activity opens the store, removes the task and ends the process; without an
     * activity nothing happens.
     */
    private fun showForceAppUpdateDialog(updateUrl: String?) {
        dialogManager
            .showAlertDialog(
                message = R.string.forced_upgrade_message,
                positiveButtonLabelId = R.string.forced_upgrade_button,
                cancelable = false
            )
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onSuccess = { buttonId: Long ->
                    if (buttonId == BUTTON_POSITIVE.toLong()) {
                        val activity = getCurrentActivity()
                        if (activity != null) {
                            navigationController.openPlayStore(updateUrl, activity)
                            activity.finishAndRemoveTask()
                            killProcess()
                        }
                    }
                }
            )
    }

    /**
     * Success and error both lead to handResetPopup, so the stored preferences are wiped and the
     * process ends however the dialog closes.
     */
    private fun showMustResetPopup() {
        dialogManager
            .showAlertDialog(
                0, R.string.error_member_id_not_present,
                R.string.general_ok, 0
            )
            .subscribeBy(
                onError = {
                    handResetPopup()
                },
                onSuccess = {
                    handResetPopup()
                }
            )
    }

    private fun handResetPopup() {
        deleteAllPreferences()
        Process.killProcess(Process.myPid())
    }

    private fun killProcess() {
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    /**
     * commit writes synchronously, unlike apply, so the data is cleared before handResetPopup
     * kills the process.
     */
    private fun clearPreferences(preferences: String) {
        val sharedPreferences = getSharedPreferences(preferences, MODE_PRIVATE)
        if (sharedPreferences != null) {
            val editor = sharedPreferences.edit()
            if (editor != null) {
                val clear = editor.clear()
                clear?.commit()
            }
        }
    }

    /**
     * Each name is a preferences file cleared by clearPreferences; a file that was never written
     * is simply opened empty and cleared.
     */
    private fun deleteAllPreferences() {
        clearPreferences("nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState")
        clearPreferences(SharedPreferencesUserSettings.PREF_VISTA)
        clearPreferences("nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage")
        clearPreferences("MasterPass")
        clearPreferences("PushService")
        clearPreferences("nz.co.garlerex.android.movie.abc.search.historical.concession")
        clearPreferences("ThirdPartyTicketStorageSharedPreferencesImpl")
    }

    /**
     * A positive answer opts in to analytics; any other button opts out.
     */
    private fun showAnalyticsOptInOptionsDialog() {
        dialogManager
            .showAlertDialog(
                R.string.analytics_tracking_opt_in_title, R.string.analytics_tracking_opt_in_message,
                R.string.general_ok, R.string.general_cancel
            )
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onSuccess = { buttonId: Long ->
                    if (buttonId == BUTTON_POSITIVE.toLong()) {
                        mainViewModel.selectAnalytics(true)
                    } else {
                        mainViewModel.selectAnalytics(false)
                    }
                }
            )
    }

    /**
     * An error from the loyalty data stream shows the reset popup, which wipes preferences and
     * ends the process.
     */
    private fun subscribeLoyaltyLoginState() {
        loyaltyRepository.loyaltyDataObservable
            .subscribeBy(
                onError = { showMustResetPopup() },
                onNext = { loyaltyData: LoyaltyRepository.LoyaltyData? -> evaluateMemberEvent(loyaltyData) }
            )
    }

    /**
     * Null data is ignored and the previous snapshot kept. With a previous snapshot, a change to
     * logged in clears order state, and a change to logged out from a non-anonymous state runs the
     * logout cleanup. With no previous snapshot, a member who is not logged in is logged in
     * anonymously by memberId.
     */
    private fun evaluateMemberEvent(loyaltyData: LoyaltyRepository.LoyaltyData?) {
        if (loyaltyData != null) {
            val currentLoyaltyData = mCurrentLoyaltyData
            if (currentLoyaltyData != null && currentLoyaltyData.loggedIn != loyaltyData.loggedIn) {
                if (loyaltyData.loggedIn) {
                    onMemberLoggedIn()
                } else if (!currentLoyaltyData.anonymous) {
                    onMemberLoggedOut(loyaltyData.loyaltyMember)
                }
            } else if (mCurrentLoyaltyData == null &&
                loyaltyData.loyaltyMember != null &&
                !loyaltyData.loggedIn
            ) {
                loyaltyRepository.loginAnonymousMember(loyaltyData.loyaltyMember!!.memberId)
            }
            // The copy becomes the snapshot that the next emission is compared with.
            mCurrentLoyaltyData = loyaltyData.copy(
                loyaltyData.loggedIn,
                loyaltyData.loyaltyMember,
                loyaltyData.anonymous,
                loyaltyData.messages,
                loyaltyData.password
            )
        }
    }

    private fun initOkta() {
        // what the library's startup provider in the manifest has done on a device; run again it does nothing
        AppInitializer.getInstance(this).initializeComponent(DeviceTokenInitializer::class.java)
        // The token cache must be set before the client and credential source are created below.
        AuthFoundationDefaults.cache = SharedPreferencesCache.create(applicationContext)
        val configuration = OidcConfiguration("", "openid email profile offline_access")
        // The discovery document is read from the standard OpenID Connect well-known path under
        // the issuer URL; toHttpUrl throws IllegalArgumentException if that URL is malformed.
        val client = OidcClient.createFromDiscoveryUrl(
            configuration,
            "${OktaUtils.issuerUrl(this)}/.well-known/openid-configuration".toHttpUrl()
        )
        // Stored credentials are encrypted with a key made from the AES256_GCM key spec.
        val credentialSource = client.createCredentialDataSource(this, MasterKeys.AES256_GCM_SPEC)
        CredentialBootstrap.initialize(credentialSource)
        // Set only after every step above has finished without throwing.
        OktaUtils.isOktaEnabled = true
    }
}
