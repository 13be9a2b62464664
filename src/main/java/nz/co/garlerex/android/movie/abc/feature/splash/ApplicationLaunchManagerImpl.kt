/*
 * Runs the app's start-up work as one sequential Completable and reports progress and failures as
 * launch events. applicationLaunch loads cinemas first and ignores any failure there. It then runs
 * each step in a fixed order. Every step after the general setup goes through
 * emitErrorAndComplete, so a failure becomes an UnexpectedError event and the later steps still
 * run. Observers must subscribe to the event stream before the launch runs, or they miss earlier
 * events.
 */
package nz.co.garlerex.android.movie.abc.feature.splash

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService
import nz.co.garlerex.android.movie.abc.appservice.CinemaFilteringService
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageService
import nz.co.garlerex.android.movie.abc.dataprovider.data.FilterData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.AppSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings
import nz.co.garlerex.android.movie.abc.db.booking.BookingMigrator
import nz.co.garlerex.android.movie.abc.feature.feedback.FeedbackService
import nz.co.garlerex.android.movie.abc.feature.pushnotification.PushService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.AttributesService
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.abc.utils.get
import io.reactivex.Completable
import io.reactivex.Observable
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.subjects.PublishSubject

class ApplicationLaunchManagerImpl @Inject constructor(
        val settingsService: SettingsService,
        val filterData: FilterData,
        private val pushService: PushService,
        private val bookingMigrator: BookingMigrator,
        val appSettings: AppSettings,
        val userSettings: UserSettings,
        private val inAppMessageService: InAppMessageService,
        val analyticsService: IAnalyticsService,
        private val cinemaFilteringService: CinemaFilteringService,
        private val userSessionManager: UserSessionManager,
        private val feedbackService: FeedbackService,
        private val attributesService: AttributesService,
        val cinemaService: CinemaService
) : ApplicationLaunchManager {

    /**
     * A PublishSubject keeps no history, so a subscriber sees only the events emitted after it
     * subscribes. Every step below emits into this one subject.
     */
    private val launchProcessEvents: PublishSubject<LaunchProcessEvents> = PublishSubject.create()

    override fun getLaunchProcessEvents(): Observable<LaunchProcessEvents> = launchProcessEvents

    /**
     * Each andThen argument is built when this method is called, but it runs only after the
     * previous step completes. An error from the cinema load is dropped without sending any event.
     */
    override fun applicationLaunch(): Completable =
            cinemaService.getCinemasSingle(true)
                    .toCompletable()
                    .onErrorComplete()
                    .andThen(generalJob()
                    .andThen(getSessionAttributes())
                    .andThen(loadInAppMessage())
                    .andThen(migrateBooking())
                    .andThen(registerPushService())
                    .andThen(checkFeedbackAvailability())
                    .andThen(getSiteGroups()))


    private fun checkFeedbackAvailability(): Completable {
        return feedbackService.getFeedbackAvailability().emitErrorAndComplete()
    }

    /**
     * Only the completion of the attributes request matters here, because toCompletable discards
     * its value.
     */
    private fun getSessionAttributes(): Completable {
        return attributesService.getSessionAttributes(true).toCompletable().emitErrorAndComplete()
    }

    private fun getSiteGroups(): Completable {
        // defer sends InitialFilterReady at subscription time, which is last in the sequence.
        // Without it, the event would go out when applicationLaunch builds the chain.
        return Completable.defer {

            launchProcessEvents.onNext(LaunchProcessEvents.InitialFilterReady(cinemaFilteringService.canFilterByCinemaIds()))

            Completable.complete()

        }.emitErrorAndComplete()
    }

    /**
     * The list call is wrapped by asRx, and its result is discarded. Only completion or an error
     * affects the launch.
     */
    private fun loadInAppMessage(): Completable {
        return asRx { inAppMessageService.list(false) }.toCompletable().emitErrorAndComplete()
    }

    private fun migrateBooking(): Completable {
        // On success, BookingStoreUpdatedEvent carries the value the migration returns, passed
        // through get.
        return bookingMigrator.migrateSmudgeBookings().doOnSuccess {
            launchProcessEvents.onNext(LaunchProcessEvents.BookingStoreUpdatedEvent(it.get()))
        }.toCompletable().emitErrorAndComplete()
    }

    /**
     * Token refresh starts only after push registration completes. If either one fails,
     * UserSessionTokenRetrieved is not sent.
     */
    private fun registerPushService(): Completable {
        return pushService.registerPushNotification()
                .andThen(userSessionManager.refreshToken())
                .doOnSuccess { launchProcessEvents.onNext(LaunchProcessEvents.UserSessionTokenRetrieved.INSTANCE) }
                .doOnError {
                    // Only an error whose cause is UnrecoverableLoginErrorException sends
                    // UnrecoverableLoginError. That same error also reaches emitErrorAndComplete,
                    // so observers receive an UnexpectedError as well.
                    if (it.cause is UnrecoverableLoginErrorException) {
                        launchProcessEvents.onNext(LaunchProcessEvents.UnrecoverableLoginError.INSTANCE)
                    }
                }.toCompletable().emitErrorAndComplete()
    }

    private fun generalJob(): Completable {
        return Completable.create {
            // Crashlytics custom keys are attached to later crash reports. The endpoint comes from
            // appSettings, while the other two values are fixed strings.
            FirebaseCrashlytics.getInstance().setCustomKey("END_POINT", appSettings.hostUrl)
            FirebaseCrashlytics.getInstance().setCustomKey("BUILD_TYPE", "release")
            FirebaseCrashlytics.getInstance().setCustomKey("BUILD_FLAVOR", "acmetheatres")

            analyticsService.trackLaunch()

            // When no site group id is saved, any selected site group is cleared.
            if (filterData.savedSiteGroupId == null) {
                filterData.selectedSiteGroup = null
            }

            // The keys, launch tracking and filter reset all run synchronously on subscription,
            // before this step completes.
            it.onComplete()
        }
    }

    /**
     * This is the shared error handler for the steps. It reports the throwable as UnexpectedError,
     * then replaces the error with completion so the next andThen step still runs.
     */
    private fun Completable.emitErrorAndComplete() =
            doOnError { t ->
                launchProcessEvents.onNext(LaunchProcessEvents.UnexpectedError(t))
            }.onErrorComplete()
}
