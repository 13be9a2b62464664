/*
 * Backs the sessions screen for one film: init stores the film id and wires bookmark clicks to
 * watch-list calls, loadSessions fetches the film, its cinemas and then its sessions, and two
 * streams feed the header details and the session rows. State set while loading (wrongTerritory,
 * advancedBookingModel, filmIdentifier) is read later by the row mapping, so rows reflect the last
 * loaded film. Reading filmId before init throws, except in loadSessions, which returns an error
 * Single instead. The details stream's connection and the watch-list subscription are both added
 * to the inherited getDisposable() container.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.AdvanceSalesService;
import nz.co.garlerex.android.movie.abc.appservice.CinemaService;
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBasketManager;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredFilmsService;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository;
import nz.co.garlerex.android.movie.abc.feature.ratings.film.FilmRatingService;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.FilmDetailsModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.AdvancedBookingModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.FilmDetailsProvider;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.ISessionFilteringService;
import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListService;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService;
import nz.co.garlerex.android.movie.abc.feature.watchlist.WatchListOperationViewResult;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.predicates.CinemaTextPredicate;
import nz.co.garlerex.android.movie.abc.predicates.SessionCinemaPredicate;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper;

import io.reactivex.SingleSource;
import kotlin.collections.ArraysKt;
import com.google.common.base.Predicate;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.disposables.Disposable;
import kotlin.collections.CollectionsKt;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.single.SingleFlatMap;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Unit;
import unnamed.FilmIdentifier;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.internal.operators.flowable.FlowableDebounceTimed;
import io.reactivex.internal.operators.observable.ObservableFilter;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.observables.ConnectableObservable;
import kotlin.jvm.functions.Function1;
import io.reactivex.BackpressureStrategy;
import io.reactivex.internal.operators.flowable.FlowableFlatMapSingle;
import io.reactivex.Single;
import io.reactivex.internal.operators.observable.ObservableAutoConnect;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class FilmSessionsViewModel extends SessionsViewModel {
    private final CinemaData cinemaData;
    private final CinemaService cinemaService;
    /**
     * Emits one WatchListOperationViewResult per finished add or remove call; as a PublishSubject
     * it does not replay, so late observers miss earlier results.
     */
    private final PublishSubject watchListResult;
    /**
     * Raw bookmark clicks, where true means add; a PublishSubject drops values pushed while
     * nothing is subscribed, so clicks before init are lost.
     */
    private final PublishSubject checkEvent;
    private final FilmDetailsProvider filmDetailsProvider;
    private final Observable filmDetailsModelObservable;
    private final Observable sessionsRowsObservable;
    private final FilmRatingService filmRatingService;
    private final FilteredFilmsService filteredFilmsService;
    /**
     * Set only by init and null before it, which the deferred details stream, loadSessions and
     * onMovieRatingClicked each check.
     */
    private String filmId;

    private final FilmRepository filmRepository;

    private final ISessionFilteringService sessionFilteringService;

    private final SessionService sessionService;
    /**
     * Appended after the rows whenever it is non-null; set by initAdvancedBookingModel during
     * loadSessions.
     */
    private AdvancedBookingModel advancedBookingModel;

    private final StringResources stringResources;
    private FilmIdentifier filmIdentifier;

    private final TerritorySelectionRepository territorySelectionRepository;
    /**
     * Written in the film-load success side effect of loadSessions and read by the row mapping
     * each time new rows arrive.
     */
    private boolean wrongTerritory;

    @Inject
    public FilmSessionsViewModel(
            CinemaData cinemaData,
            CinemaService cinemaService,
            FilmDetailsProvider filmDetailsProvider,
            FilmRatingService filmRatingService,
            FilteredFilmsService filteredFilmsService,
            FilmRepository filmRepository,
            ISessionFilteringService sessionFilteringService,
            SessionService sessionService,
            AdvanceSalesService advancedSalesService,
            IBasketManager basketManager,
            IBusinessCalendar businessCalendar,
            NotDeliverableHelper notDeliverableHelper,
            OrderService orderService,
            OrderState orderState,
            RandomFlagsRepository randomFlagsRepository,
            SeatingData seatingData,
            SessionListsModel sessionListsModel,
            SessionListService sessionListService,
            IStateMachine stateMachine,
            StringResources stringResources,
            LoyaltyService loyaltyService,
            TerritorySelectionRepository territorySelectionRepository) {
        super(advancedSalesService, businessCalendar, orderState, basketManager, filmRepository, notDeliverableHelper,
                orderService, randomFlagsRepository, seatingData, sessionListsModel, stateMachine, stringResources,
                loyaltyService);
        Intrinsics.checkNotNullParameter(cinemaData, "cinemaData");
        Intrinsics.checkNotNullParameter(cinemaService, "cinemaService");
        Intrinsics.checkNotNullParameter(filmDetailsProvider, "filmDetailsProvider");
        Intrinsics.checkNotNullParameter(filmRatingService, "filmRatingService");
        Intrinsics.checkNotNullParameter(filteredFilmsService, "filteredFilmsService");
        Intrinsics.checkNotNullParameter(filmRepository, "filmRepository");
        Intrinsics.checkNotNullParameter(sessionFilteringService, "sessionFilteringService");
        Intrinsics.checkNotNullParameter(sessionService, "sessionService");
        Intrinsics.checkNotNullParameter(advancedSalesService, "advancedSalesService");
        Intrinsics.checkNotNullParameter(basketManager, "basketManager");
        Intrinsics.checkNotNullParameter(businessCalendar, "businessCalendar");
        Intrinsics.checkNotNullParameter(notDeliverableHelper, "notDeliverableHelper");
        Intrinsics.checkNotNullParameter(orderService, "orderService");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(randomFlagsRepository, "randomFlagsRepository");
        Intrinsics.checkNotNullParameter(seatingData, "seatingData");
        Intrinsics.checkNotNullParameter(sessionListsModel, "sessionListsModel");
        Intrinsics.checkNotNullParameter(sessionListService, "sessionListService");
        Intrinsics.checkNotNullParameter(stateMachine, "stateMachine");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(loyaltyService, "loyaltyService");
        Intrinsics.checkNotNullParameter(territorySelectionRepository, "territorySelectionRepository");
        this.cinemaData = cinemaData;
        this.cinemaService = cinemaService;
        this.filmDetailsProvider = filmDetailsProvider;
        this.filmRatingService = filmRatingService;
        this.filteredFilmsService = filteredFilmsService;
        this.filmRepository = filmRepository;
        this.sessionFilteringService = sessionFilteringService;
        this.sessionService = sessionService;
        this.stringResources = stringResources;
        this.territorySelectionRepository = territorySelectionRepository;
        this.watchListResult = PublishSubject.create();
        this.checkEvent = PublishSubject.create();

        FilmDetailsModel.Empty empty = FilmDetailsModel.Empty.INSTANCE;
        // Deferred so filmId is read when the stream is first subscribed, not at construction
        // before init has run; subscribing before init throws
        // UninitializedPropertyAccessException.
        Observable stream1 = new ObservableDefer(() -> {
            String filmId = this.filmId;
            if (filmId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filmId");
                throw null;
            }
            return this.filmDetailsProvider.getFilmDetailsModelForFilmId(filmId);
        }).startWith(empty);
        // Shared so all subscribers use one details stream instead of each starting its own
        // provider lookup.
        // Once details were shown, a later Empty is dropped so the header keeps the last details.
        ConnectableObservable stream = new ObservableFilter(stream1, new io.reactivex.functions.Predicate() {
            // Held by the single filter instance; replay and autoConnect keep one upstream
            // subscription, so the flag tracks one sequence. Example: Empty, D1, Empty, D2 lets
            // through Empty, D1, D2.
            private boolean hasDetails;

            @Override
            public boolean test(Object item) {
                if (item != empty) {
                    hasDetails = true;
                    return true;
                }
                return !hasDetails;
            }
        }).replay(1);
        // Connects upstream when the first observer subscribes; the connection's Disposable is
        // passed to this callback and added to the view model's container so it is disposed with
        // it, and replay(1) hands each later observer the latest details at once.
        this.filmDetailsModelObservable = new ObservableAutoConnect(stream, 1, observer -> {
            this.getDisposable().add((Disposable) observer);
        });

        Observable stream2 = sessionListsModel.getSelectedDaySessions();
        CinemaRowsFunction cinemaRows = new CinemaRowsFunction(sessionListService);
        // flatMap subscribes to the row-model source for each emitted session list and merges all
        // of their outputs into one stream.
        Observable rowModelList = stream2.flatMap(sessions -> (ObservableSource) cinemaRows.invoke(sessions));
        // Example: rows [A, B], a calendar model C and no advance booking give [A, B, C]; an empty
        // list stays empty, so no calendar or booking entry appears alone; with wrongTerritory
        // set, any rows, even an empty list, become the single wrong-territory container.
        this.sessionsRowsObservable = new ObservableMap(rowModelList, value -> {
            List rows = (List) value;

            if (this.wrongTerritory) {
                rows = CollectionsKt.listOf(this.getWrongTerritoryEmptyContainer());
            } else if (rows.isEmpty() == false) {
                rows = CollectionsKt.plus(rows,
                        ArraysKt.filterNotNull(new Object[]{this.getSessionsCalendarViewModel(), this.advancedBookingModel}));
            }
            return rows;
        });

    }

    /**
     * Builds the placeholder shown instead of rows when the film's region differs from the
     * selected territory; checkNotNull throws if the string lookup returns null.
     */
    private final SessionsEmptyContainerModel getWrongTerritoryEmptyContainer() {
        SessionsEmptyContainerModel model;
        String emptyMessage = this.stringResources.getString(R.string.list_session_wrong_territory);

        Intrinsics.checkNotNull(emptyMessage);
        model = new SessionsEmptyContainerModel(emptyMessage, false);

        return model;
    }

    /**
     * Sets the booking model only if the film is an advance sale and the service returns a
     * message; in any other case the field keeps whatever it held before.
     */
    private final void initAdvancedBookingModel(Film film){
        if (getAdvanceSalesService().isAdvanceSale(film)) {
            String advanceSalesMessage = getAdvanceSalesService().getAdvanceSalesMessage(film);

            if (advanceSalesMessage != null) {
                advancedBookingModel = new AdvancedBookingModel(advanceSalesMessage);
            }
        }
    }

    /**
     * Reads the search text when called, so the predicate has to be rebuilt after the text
     * changes.
     */
    @Override
    public Predicate buildTextSearchPredicate () {
        return new SessionCinemaPredicate(cinemaData, new CinemaTextPredicate(this.getSearchText().get()));
    }

    public final Observable getFilmDetailsModelObservable() {
        return filmDetailsModelObservable;
    }

    @Override
    public boolean getListIsFiltered() {
        // True when either an attribute filter or a cinema filter is active.
        return this.sessionFilteringService.hasAttributesFilter() || this.sessionFilteringService.hasCinemasFilter();
    }

    @Override
    public Observable getSessionsRowsObservable() {
        return sessionsRowsObservable;
    }

    public final PublishSubject getWatchListResult() {
        return watchListResult;
    }

    /**
     * Must run before the details stream is subscribed and before the rating or session calls; it
     * also opens the watch-list pipeline, which runs until the view model's disposables are
     * cleared.
     */
    public final void init(final String filmId) {
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        this.filmId = filmId;

        // LATEST keeps only the newest click if the downstream cannot keep up.
        Flowable checkEvents = this.checkEvent.toFlowable(BackpressureStrategy.LATEST);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // Debounce timing runs on the computation scheduler and each surviving click is then moved
        // to the main thread. Example: clicks true, false, true within 250 ms send only the final
        // true, 250 ms after the last click.
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // Bookmark clicks are debounced before the watch list is updated.
        Flowable debouncedEvent = new FlowableDebounceTimed(checkEvents, 250L, unit, scheduler).observeOn(AndroidSchedulers.mainThread());

        // Turns a click state into an add or remove call for the filmId passed to init; a failure
        // becomes the matching Fail result instead of an error, so one failed call does not end
        // the pipeline.
        Function1 apiCall = (Object value) -> {
            Boolean checked = (Boolean) value;
            Intrinsics.checkNotNullParameter(checked, "checked");

            boolean doAdd = checked.booleanValue();

            SingleSource result;
            if(doAdd)  {
                result = this.filteredFilmsService
                        .addToWatchList(filmId)
                        .<WatchListOperationViewResult>toSingleDefault(WatchListOperationViewResult.WatchListAddSuccess.INSTANCE)
                        .onErrorReturnItem(WatchListOperationViewResult.WatchListAddFail.INSTANCE);
            } else {
                result = this.filteredFilmsService
                        .removeFromWatchList(filmId)
                        .<WatchListOperationViewResult>toSingleDefault(WatchListOperationViewResult.WatchListRemoveSuccess.INSTANCE)
                        .onErrorReturnItem(WatchListOperationViewResult.WatchListRemoveFail.INSTANCE);
            }

            return result;
        };

        Function1 reactionToResultActionMain = (Object value) -> {
            WatchListOperationViewResult it = (WatchListOperationViewResult) value;
            // Publishes each result to watchListResult for the screen to observe.
            this.getWatchListResult().onNext(it);

            return Unit.INSTANCE;
        };

        Function1 reactionToErrorActionMain = InitErrorLogger.INSTANCE;
        // Integer.MAX_VALUE puts no cap on in-flight watch-list calls; each debounced click starts
        // its own call, and results are emitted in the order the calls finish.
        ObjectHelper.verifyPositive(Integer.MAX_VALUE, "maxConcurrency");
        // This takes the event and hits the API..
        Disposable watchListDisposable = SubscribersKt.subscribeBy(
                new FlowableFlatMapSingle(debouncedEvent, event -> (SingleSource) apiCall.invoke(event), false, Integer.MAX_VALUE),
                reactionToErrorActionMain, () -> Unit.INSTANCE, reactionToResultActionMain);

        // Tied to the view model's disposables so the click pipeline stops when they are cleared.
        this.getDisposable().add(watchListDisposable);
    }

    public final void loadFilmDetails() {
        // Only triggers a provider refresh; the shared details stream is not re-subscribed.
        this.filmDetailsProvider.refresh();
    }

    @Override
    public Single loadSessions(boolean forceRefresh) {
        // Before init there is no film, so callers get an error Single instead of an exception.
        if (this.filmId == null) {
            return Single.error(new Throwable("No film to load sessions for"));
        }

        Single loadfilm = filmRepository.getFilmById(filmId);

        // Runs on each successful film load before cinemas are requested: it caches the
        // identifier, sets up the advance booking model, refreshes details and recomputes
        // wrongTerritory.
        Function1 detailsSupplier = (Object value) -> {
            Film film = (Film) value;
            this.filmIdentifier = film.getFilmIdentifier();
            this.initAdvancedBookingModel(film);
            this.filmDetailsProvider.refresh();
            String selectedTerritory = this.territorySelectionRepository.getSelectedTerritoryIdSync();

            // Example: region A with selected territory B gives true; a null region or a null
            // selection gives false, so the rows show normally.
            this.wrongTerritory = (film.getRegionCode() != null && selectedTerritory != null && !film.getRegionCode().equals(selectedTerritory));

            return Unit.INSTANCE;
        };

        SingleDoOnSuccess loadCinemas = new SingleDoOnSuccess(loadfilm, film -> detailsSupplier.invoke(film));

        Function1 cinemasSupplier = (Object value) -> {
            Film film = (Film) value;
            Intrinsics.checkNotNullParameter(film, "it");
            return this.cinemaService.getCinemasForFilm(film);
        };

        // Each flatMap starts the next request only after the previous Single succeeds; an error
        // at any step ends the chain and reaches the caller.
        SingleFlatMap processSessions = new SingleFlatMap(loadCinemas, film -> (SingleSource) cinemasSupplier.invoke(film));

        Function1 castToObject = (Object value) -> {
            List it = (List) value;
            Intrinsics.checkNotNullParameter(it, "it");
            SessionService service = this.sessionService;
            // Reads filmId again at this point, so it uses the field's value when cinemas arrive.
            String sessionsFilmId = this.filmId;
            if (sessionsFilmId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("filmId");
                throw null;
            }
            return service.getSessionsForFilm(sessionsFilmId, false);
        };
        SingleFlatMap result = new SingleFlatMap(processSessions, cinemas -> (SingleSource) castToObject.invoke(cinemas));

        return result;
    }

    public final void onMovieBookmarkClicked(boolean bookmarked) {
        // Only queues the click; the debounced pipeline from init decides whether and when the
        // watch-list call runs.
        this.checkEvent.onNext(Boolean.valueOf(bookmarked));
    }

    public final void onMovieRatingClicked() {
        // Throws UninitializedPropertyAccessException if init has not set filmId.
        FilmRatingService filmRatingService = this.filmRatingService;
        String filmId = this.filmId;
        if (filmId != null) {
            filmRatingService.onMovieRatingClicked(filmId);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("filmId");
            throw null;
        }
    }

}
