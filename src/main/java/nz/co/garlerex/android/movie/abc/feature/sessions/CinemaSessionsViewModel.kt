/*
 * Drives the sessions screen for one cinema on top of the shared SessionsViewModel base. The
 * cinema id must be passed to init before any cinema lookup or session load runs. Sessions are
 * loaded for that cinema, and the base model's selected-day sessions become film rows here. Cinema
 * details are fetched once and replayed to every subscriber. Call and map actions look the cinema
 * up again on each click and track their subscriptions in the inherited disposable.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.appservice.AdvanceSalesService
import nz.co.garlerex.android.movie.abc.appservice.CinemaService
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.appservice.MapService
import nz.co.garlerex.android.movie.abc.appservice.PhoneCallService
import nz.co.garlerex.android.movie.abc.appservice.SessionService
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBasketManager
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogManager
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository
import nz.co.garlerex.android.movie.abc.feature.sessions.cinemasessions.models.CinemaDetailsModel
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionFilteringService
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListService
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService
import nz.co.garlerex.android.movie.abc.predicates.FilmTextPredicate
import nz.co.garlerex.android.movie.abc.predicates.SessionFilmPredicate
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper
import timber.log.Timber
import io.reactivex.rxkotlin.subscribeBy
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Session

/**
 * Only the first seven dependencies are kept as fields; the rest go straight to the base class.
 */
class CinemaSessionsViewModel @Inject constructor(
    private val cinemaService: CinemaService,
    private val dialogManager: DialogManager,
    private val filmRepository: FilmRepository,
    private val mapService: MapService,
    private val phoneCallService: PhoneCallService,
    private val sessionFilteringService: SessionFilteringService,
    private val sessionService: SessionService,
    advancedSalesService: AdvanceSalesService,
    basketManager: IBasketManager,
    businessCalendar: IBusinessCalendar,
    notDeliverableHelper: NotDeliverableHelper,
    orderService: OrderService,
    orderState: OrderState,
    randomFlagsRepository: RandomFlagsRepository,
    seatingData: SeatingData,
    sessionListsModel: SessionListsModel,
    sessionListService: SessionListService,
    stateMachine: IStateMachine,
    stringResources: StringResources,
    loyaltyService: LoyaltyService
) : SessionsViewModel(
    advancedSalesService,
    businessCalendar,
    orderState,
    basketManager,
    filmRepository,
    notDeliverableHelper,
    orderService,
    randomFlagsRepository,
    seatingData,
    sessionListsModel,
    stateMachine,
    stringResources,
    loyaltyService
) {
    /**
     * Set only through init, and reading it earlier throws. The details stream uses defer so that
     * it reads the id at subscription time, not at construction. A missing cinema and a failed
     * lookup both become CinemaDetailsModel.Empty. Replay gives later subscribers the emitted
     * values without a new lookup.
     */
    private lateinit var cinemaId: String

    // Connects on the first subscriber; the connection is disposed together with the view model
    val cinemaDetailsModelObservable: Observable<CinemaDetailsModel> =
        Observable.defer { (cinemaService.getCinemaForId(cinemaId) as Single<Cinema>).toObservable() }
            .map { CinemaSessionsViewModelKt.toCinemaDetailsModel(it) }
            .defaultIfEmpty(CinemaDetailsModel.Empty)
            .onErrorReturn { CinemaDetailsModel.Empty }
            .replay()
            .autoConnect(1) { disposable.add(it) }

    /**
     * Each selected-day emission triggers a new row lookup.
     */
    private val sessionsRows: Observable<List<Any>> =
        sessionListsModel.selectedDaySessions
            .flatMap { sessions -> sessionListService.getFilmRowModels(sessions).toObservable() }
            .map {
                // The calendar entry is appended after the film rows only when the day has rows,
                // so an empty day yields an empty list.
                if (it.isNotEmpty()) it + sessionsCalendarViewModel else it
            }

    override fun getSessionsRowsObservable(): Observable<List<Any>> = sessionsRows

    /**
     * Reads searchText when called, so each rebuild uses the current query.
     */
    override fun buildTextSearchPredicate() =
        SessionFilmPredicate(filmRepository, FilmTextPredicate(searchText.get()))

    override fun getListIsFiltered() = sessionFilteringService.hasAttributesFilter()

    fun init(cinemaId: String) {
        this.cinemaId = cinemaId
    }

    override fun loadSessions(useCache: Boolean): Single<List<Session>> {
        // In the food and drink flow, sessions that have already started are still included.
        val isIncludeStartedSessions = orderState.isFoodAndDrinkFlow()

        // Films for the cinema are fetched first and their result is discarded. If that fetch
        // fails, the sessions request never runs and the Single errors.
        return filmRepository.getFilmsForCinema(cinemaId)
            .flatMap { sessionService.getSessionsForCinema(cinemaId, useCache, isIncludeStartedSessions) as Single<List<Session>> }
    }

    fun onCallClicked() {
        // The cinema is fetched afresh on each click. A failure is only logged, and no call is
        // placed.
        disposable.add((cinemaService.getCinemaForId(cinemaId) as Single<Cinema>).subscribeBy(
            { Timber.e(it, "Failed to call cinema") },
            { phoneCallService.call(it.phoneNumber) }
        ))
    }

    fun onLocationClicked() {
        disposable.add((cinemaService.getCinemaForId(cinemaId) as Single<Cinema>).subscribeBy(
            { Timber.e(it, "Failed to open cinema location") },
            {
                // When openNavigation returns false, the user sees an alert saying no maps app is
                // installed.
                if (!mapService.openNavigation(it))
                    dialogManager.showAlertDialog(
                        message = R.string.no_maps_app_installed,
                        positiveButtonLabelId = R.string.general_ok
                    ).subscribe()
            }
        ))
    }
}
