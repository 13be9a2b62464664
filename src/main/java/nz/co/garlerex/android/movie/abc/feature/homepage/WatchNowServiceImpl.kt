package nz.co.garlerex.android.movie.abc.feature.homepage

import com.google.inject.Inject
import java.util.concurrent.TimeUnit
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository
import nz.co.garlerex.android.movie.abc.feature.recommendation.cinema.RecommendedCinemaRepository
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Session
import nz.co.garlerex.android.movie.abc.utils.orFalse
import nz.co.garlerex.android.movie.mobileApi.models.CinemaRecommendation
import io.reactivex.functions.BiFunction
import io.reactivex.Completable
import org.joda.time.DateTime
import io.reactivex.Observable
import com.google.common.base.Optional
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

/**
 * Implementation of [WatchNowService]
 */
class WatchNowServiceImpl @Inject constructor(
    private val featureManager: FeatureManager,
    private val cinemaService: CinemaService,
    private val recommendedCinemaRepository: RecommendedCinemaRepository,
    private val sessionService: SessionService,
    private val uiFlowSettings: UiFlowSettings,
    private val territorySelectionRepository: TerritorySelectionRepository,
) : WatchNowService {

    /**
     * Holds the territory used for the last recommendation lookup. refreshSessions compares it
     * with the current territory, and a change makes it look up the preferred cinema again. It is
     * set when recommendations are enabled or when the user picks a cinema.
     */
    private var lastSelectedTerritoryId: String? = null

    /**
     * If present cinema is the preferred cinema based on the recommended cinemas or the user's selection
     */
    @get:JvmName("preferredCinemaSubject")
    var preferredCinema: BehaviorSubject<Optional<Cinema>> = BehaviorSubject.createDefault(Optional.absent())

    /**
     * Interval to refresh session data for preferred Cinema
     */
    private val sessionRefreshInterval: Observable<Long> = Observable.interval(1L, 1L, TimeUnit.MINUTES, Schedulers.computation())

    private var sessionsSubject: BehaviorSubject<List<Session>> = BehaviorSubject.createDefault(emptyList())
    @get:JvmName("sessionsObservable")
    val sessions: Observable<List<Session>>

    override fun getPreferredCinema(): Observable<Optional<Cinema>> = preferredCinema

    override fun getSessions(): Observable<List<Session>> = sessions

    init {
        // When Watch Now is off, this emits one empty list and starts no timer. share() lets every
        // subscriber use one timer and one set of refreshes.
        sessions = (if (!uiFlowSettings.showWatchNow()) {
            BehaviorSubject.createDefault<List<Session>>(emptyList())
        } else {
            // The first tick comes one minute after subscription. A tick only fetches again if the
            // list is empty or the subject has completed or failed, so a list that is already
            // loaded is not refetched.
            sessionRefreshInterval
                .switchMap {
                    // Refresh when no session list is held yet or the held one is empty
                    if (!sessionsSubject.hasValue() || sessionsSubject.value.isNullOrEmpty()) {
                        doRefreshSessions()
                    }
                    sessionsSubject
                }
                .mergeWith(
                    preferredCinema.switchMap {
                        // Every preferred cinema change fetches sessions again. An absent cinema
                        // clears the list.
                        if (it.isPresent) {
                            doRefreshSessions()
                        } else {
                            sessionsSubject.onNext(emptyList())
                        }
                        sessionsSubject
                    }
                )
        }).share()
    }

    /**
     * A failed refresh keeps the previous list. Because errors are dropped here, the timer stream
     * does not end.
     */
    private fun doRefreshSessions() {
        // Errors are ignored
        refreshSessions().subscribe(
            {},
            {}
        )
    }

    /**
     * Gets the preferred cinema from the recommended cinemas and emits it to [preferredCinema]
     */
    private fun refreshPreferredCinema(): Completable {
        if (!uiFlowSettings.showWatchNow()) {
            return Completable.complete()
        } else {
            return featureManager.getFeature(FeatureManager.FeatureType.RECOMMENDATIONS_CINEMAS)
                .flatMap { isRecommendationsEnabled ->
                    if (isRecommendationsEnabled) {
                        lastSelectedTerritoryId = territorySelectionRepository.getSelectedTerritoryIdSync()
                        Single.zip(
                            cinemaService.getCinemasSingle(false),
                            recommendedCinemaRepository.getRecommendedCinemas(lastSelectedTerritoryId) as Single<List<CinemaRecommendation>>,
                            BiFunction { cinemas: List<Cinema>, recommendations: List<CinemaRecommendation> ->
                                val listOfCinemaIds = cinemas.map { it.id }
                                // Picks the first recommendation, in recommendation order, that
                                // matches a known cinema. If none match, the result is absent.
                                val recommendedCinemaId = recommendations.firstOrNull { recommendation -> listOfCinemaIds.contains(recommendation.id) }?.id
                                return@BiFunction Optional.fromNullable(cinemas.firstOrNull { it.id == recommendedCinemaId })
                            }
                        )
                    } else {
                        Single.just(Optional.absent<Cinema>())
                    }
                }
                .doOnSuccess { preferredCinema.onNext(it) }
                .ignoreElement()
        }
    }

    /**
     * Refresh sessions for preferred cinema - if the preferred cinema has not been refreshed yet then this is triggered
     */
    override fun refreshSessions(): Completable {
        // If the territory changed or no cinema is present, this finds the preferred cinema
        // instead. That emission then fetches the sessions through the stream built in init.
        val sameTerritory = territorySelectionRepository.getSelectedTerritoryIdSync() == lastSelectedTerritoryId
        if (!uiFlowSettings.showWatchNow()) {
            sessionsSubject.onNext(emptyList())
            return Completable.complete()
        } else if (sameTerritory &&
            preferredCinema.hasValue() &&
            preferredCinema.value?.isPresent.orFalse()
        ) {
            // Only today's sessions are fetched.
            val futureDateTime = DateTime.now()
            return sessionService
                .getSessionsForDateAndCinema(listOf(requireNotNull(preferredCinema.value).get().id), futureDateTime, false)
                .doOnSuccess { sessionsSubject.onNext(it as List<Session>) }
                .ignoreElement()
        } else {
            return refreshPreferredCinema()
        }
    }

    /**
     * sets the preferred cinema based on what has been selected by the user
     */
    override fun setPreferredCinema(cinemaId: String): Completable {
        return if (!uiFlowSettings.showWatchNow()) {
            Completable.complete()
        } else {
            cinemaService
                .getCinemasSingle(true)
                .doAfterSuccess {
                    lastSelectedTerritoryId = territorySelectionRepository.getSelectedTerritoryIdSync()
                    preferredCinema.onNext(Optional.fromNullable(it.firstOrNull { it.id == cinemaId }))
                }
                .ignoreElement()
        }
    }
}
