/*
 * Backs a session-list screen. It loads films and then sessions into a SessionListsModel, exposes
 * a replayed stream of list rows, and turns a tapped session into order-state changes and a
 * state-machine step. Subclasses supply the session rows, the search predicate, the filtered flag
 * and the session-loading Single. loadData has to succeed before onSessionSelected is called,
 * because selection reads the film cache that loading fills. Calendar date picks and search-text
 * edits are pushed into the SessionListsModel, and each Rx subscription made here goes into one
 * CompositeDisposable that onCleared disposes.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import androidx.lifecycle.ViewModel;

import com.android.volley.VolleyError;

import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.framework.odata.exceptions.NotFoundException;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.AdvanceSalesService;
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBasketManager;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dirtyhacks.RandomFlagsRepository;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions.models.SessionModel;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.observables.ObservableField;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.statemachine.Action;
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachine;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.utils.NotDeliverableHelper;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.internal.operators.observable.ObservableAutoConnect;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.functions.Functions;
import unnamed.DispatchingConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import kotlin.collections.EmptyList;
import kotlin.Unit;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import com.google.common.base.Predicate;
import io.reactivex.internal.operators.single.SingleDoFinally;
import io.reactivex.internal.operators.single.SingleFlatMap;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import org.joda.time.DateTime;
import timber.log.Timber;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.SingleSource;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import kotlin.collections.CollectionsKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.internal.operators.observable.ObservableTakeUntil;

public abstract class SessionsViewModel extends ViewModel {
    private final AdvanceSalesService advanceSalesService;
    private final IBusinessCalendar businessCalendar;
    private final OrderState orderState;
    private final IBasketManager basketManager;
    private final NotDeliverableHelper notDeliverableHelper;
    private final OrderService orderService;
    private final IStateMachine stateMachine;
    private final StringResources stringResources;

    private final LoyaltyService loyaltyService;

    /**
     * Starts false. loadData sets it to true, and the doFinally action in loadData sets it back to
     * false.
     */
    private final BehaviorSubject isLoading = BehaviorSubject.createDefault(false);

    private final SeatingData seatingData;
    /**
     * Carries the advance-sales message String from onSessionSelected. As PublishSubjects, these
     * three drop any value sent while nobody is subscribed.
     */
    private final PublishSubject selectedAdvanceSalesFilm = PublishSubject.create();
    /**
     * Receives a TaskSuccessState from LoadErrorHandler. The constructor maps each one into an
     * error placeholder row, but only until selectedDaySessions first emits.
     */
    private final PublishSubject dataLoadingFailed = PublishSubject.create();
    /**
     * Emits Unit when loading fails with NotFoundException.
     */
    private final PublishSubject dataNoLongerExists = PublishSubject.create();

    private final SessionListsModel sessionListsModel;

    private final ObservableField<String> searchText = new ObservableField<>();
    private final SessionsCalendarViewModel sessionsCalendarViewModel;
    private final SessionsEmptyContainerModel loadingEmptyContainerModel;

    private final FilmRepository filmRepository;
    private final RandomFlagsRepository randomFlagsRepository;
    /**
     * Called through ObservableDefer at subscription to the row stream, not while this constructor
     * runs.
     */
    public abstract Observable getSessionsRowsObservable();
    /**
     * A new predicate is built on each applyDataFilters call and on each session load.
     */
    public abstract Predicate buildTextSearchPredicate();
    /**
     * Chooses between the filtered and the plain no-sessions text when the food-and-drink flow is
     * off.
     */
    public abstract boolean getListIsFiltered();
    /**
     * Called from loadData with its useCache flag once the films are cached; the Single's value is
     * passed to populateSessionData as the session list.
     */
    public abstract Single loadSessions(boolean loadCache);

    /**
     * Filled by loadData before sessions load. onSessionSelected reads it through getFilmsCaches,
     * which throws while it is still null.
     */
    public List<Film> filmsCaches;
    /**
     * Holds the date subscription, the row-stream connection and each loadData subscription until
     * onCleared.
     */
    private final CompositeDisposable disposable;

    private final Observable rowsObservable;
    private final Observable initialRowObservable;

    public SessionsViewModel(
            AdvanceSalesService advanceSalesService,
            IBusinessCalendar businessCalendar,
            OrderState orderState,
            IBasketManager basketManager,
            FilmRepository filmRepository,
            NotDeliverableHelper notDeliverableHelper,
            OrderService orderService,
            RandomFlagsRepository randomFlagsRepository,
            SeatingData seatingData,
            SessionListsModel sessionListsModel,
            IStateMachine stateMachine,
            StringResources stringResources,
            LoyaltyService loyaltyService
    ) {
        this.advanceSalesService = advanceSalesService;
        this.businessCalendar = businessCalendar;
        this.orderState = orderState;
        this.basketManager = basketManager;
        this.filmRepository = filmRepository;
        this.notDeliverableHelper = notDeliverableHelper;
        this.orderService = orderService;
        this.randomFlagsRepository = randomFlagsRepository;
        this.seatingData = seatingData;
        this.sessionListsModel = sessionListsModel;
        this.stateMachine = stateMachine;
        this.stringResources = stringResources;
        this.loyaltyService = loyaltyService;

        SessionsCalendarViewModel sessionsCalendarViewModel = new SessionsCalendarViewModel(businessCalendar, stringResources.getString(R.string.today));
        this.sessionsCalendarViewModel = sessionsCalendarViewModel;

        String string = stringResources.getString(R.string.list_cinema_empty_loading_sessions_text);
        // Loading placeholder, built with true; it is the first row list the stream shows, before
        // any data or error.
        SessionsEmptyContainerModel sessionsEmptyContainerModel = new SessionsEmptyContainerModel(string, true);
        this.loadingEmptyContainerModel = sessionsEmptyContainerModel;

        CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.disposable = compositeDisposable;

        final class InitialRowMapper extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((TaskSuccessState) o);
            }

            public final List<Object> invoke(TaskSuccessState it) {
                return CollectionsKt.listOf(SessionsViewModel.this.getErrorEmptyContainer(it));
            }

            InitialRowMapper() {
                super(1);
            }
        }

        final InitialRowMapper initialRowMapper = new InitialRowMapper();
        // Before real rows exist, the stream shows the loading placeholder and then replaces it
        // with one error row per dataLoadingFailed value. Example: a VolleyError mapped to
        // FailedNetworkError gives a single row with the check-connection text.
        Observable initialRows = new ObservableMap(this.dataLoadingFailed, new ActionDispatcher(initialRowMapper, 24))
                .startWith((Object) CollectionsKt.listOf(sessionsEmptyContainerModel));
        BehaviorSubject selectedDaySessions = this.sessionListsModel.getSelectedDaySessions();
        ObjectHelper.requireNonNull(selectedDaySessions, "other is null");
        // takeUntil ends this phase at the first selectedDaySessions emission, so later load
        // failures no longer reach the rows. If the BehaviorSubject already holds a value at
        // subscription, the phase ends at once.
        this.initialRowObservable = new ObservableTakeUntil(initialRows, selectedDaySessions);

        // concat subscribes to the subclass rows only after the initial phase completes. Deferring
        // also keeps getSessionsRowsObservable from running inside this super constructor, before
        // subclass fields are assigned.
        Observable rows = Observable.concat(this.initialRowObservable,
                new ObservableDefer(() -> callDeferredSessionsRows(this)));

        // an empty row list is replaced by the no-sessions placeholder
        final class RowsMapper extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }

            public final List<Object> invoke(List<? extends Object> rows) {
                // Example: an emitted empty list becomes a one-element list holding the
                // no-sessions row, while a non-empty list passes through as is.
                return rows.isEmpty() ? CollectionsKt.listOf(SessionsViewModel.this.getNoSessionsEmptyContainer())
                        : (List<Object>) rows;
            }

            RowsMapper() {
                super(1);
            }
        }

        ObservableMap mappedRows = new ObservableMap(rows, new ActionDispatcher(new RowsMapper(), 25));
        // doOnEach with only an onError hook: ErrorReporter logs and records the error, which
        // still passes downstream to the fallback below.
        ObservableDoOnEach reportedRows = new ObservableDoOnEach(mappedRows, Functions.emptyConsumer(),
                new ActionDispatcher(ErrorReporter.INSTANCE, 26), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);

        final class RowsErrorFallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((Throwable) o);
            }

            public final List<Object> invoke(Throwable it) {
                // Any error becomes the same single no-sessions row as an empty list, and
                // onErrorReturn then completes the stream.
                return CollectionsKt.listOf(SessionsViewModel.this.getNoSessionsEmptyContainer());
            }

            RowsErrorFallback() {
                super(1);
            }
        }

        // A failing row stream is first logged and recorded, then replaced by the no-sessions
        // placeholder. The list then shows no sessions rather than an error. The last rows are
        // replayed to a list that subscribes again when its screen comes back to the front.
        ConnectableObservable sharedRows = new ObservableOnErrorReturn(reportedRows,
                new ActionDispatcher(new RowsErrorFallback(), 27)).replay(1);

        final class RowsSubscriptionHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Disposable) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Disposable subscription) {
                SessionsViewModel.this.getDisposable().add(subscription);
            }

            RowsSubscriptionHandler() {
                super(1);
            }
        }

        // autoConnect(1) connects the replayed stream when the first subscriber arrives, and later
        // subscribers share that one connection. The connection Disposable is added to the shared
        // CompositeDisposable, so onCleared cuts off the upstream.
        this.rowsObservable = new ObservableAutoConnect(sharedRows, 1, new ActionDispatcher(new RowsSubscriptionHandler(), 28));

        final class SelectedDateHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Optional) o);
                return Unit.INSTANCE;
            }

            /**
             * For each date the calendar emits, the date is stored in OrderState first. The list
             * model then gets it and rebuilds the selected day's data.
             */
            public final void invoke(Optional<DateTime> optional) {
                OrderState orderState = SessionsViewModel.this.getOrderState();
                orderState.setCurrentlySelectedDate(OptionalKt.get(optional));
                SessionsViewModel.this.sessionListsModel.updateSelectedDate(OptionalKt.get(optional));
                SessionsViewModel.this.sessionListsModel.populateSelectedDaySessionData();
            }

            SelectedDateHandler() {
                super(1);
            }
        }

        Observable selectedDate = sessionsCalendarViewModel.selectedDate;
        // Errors on this subscription go to Functions.ON_ERROR_MISSING, which in RxJava reports
        // them to RxJavaPlugins instead of handling them here.
        compositeDisposable.add(selectedDate.subscribe(new ActionDispatcher(new SelectedDateHandler(), 29), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

        // Each search edit reapplies the filters. The old and new values are not used, because
        // applyDataFilters builds the predicate anew.
        searchText.changeEvent.addListener((oldValue, newValue) -> callHandleSearchTextChanged(this, oldValue, newValue));

        // The date subscription above is made before init, so any date the calendar emits from
        // then on goes through SelectedDateHandler.
        sessionListsModel.init(sessionsCalendarViewModel);

        DateTime currentlySelectedDate = orderState.getCurrentlySelectedDate();
        DateTime fromInstant = DateTime.now();

        // a date equal to now or set less than 200 ms ago falls back to the default
        if (currentlySelectedDate != null) {
            // Traced: a date 150 ms before now is before it, and adding 200 ms puts it after now,
            // so the test fails and null is used. A date one day back passes and is turned into a
            // business day. Any later date passes, since it is not before now.
            if (!currentlySelectedDate.equals(fromInstant) && (!currentlySelectedDate.isBefore(fromInstant) || !currentlySelectedDate.plusMillis(200).isAfter(fromInstant))) {
                fromInstant = businessCalendar.asBusinessDay(currentlySelectedDate);
            } else {
                fromInstant = null;
            }
        } else {
            fromInstant = null;
        }
        // Called on every path, with null when no stored date is kept.
        sessionListsModel.updateSelectedDate(fromInstant);

        Integer deliveryOptionForFoodAndDrinkFlow = randomFlagsRepository.getDeliveryOptionForFoodAndDrinkFlow();
        // A non-null delivery-option flag overrides the concession delivery mode; a null flag
        // writes the current mode back unchanged.
        orderState.setConcessionDeliveryMode(deliveryOptionForFoodAndDrinkFlow != null ? deliveryOptionForFoodAndDrinkFlow.intValue() : orderState.getConcessionDeliveryMode());
    }

    private static final void invokeSelectedDateHandler(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final void handleSearchTextChanged(SessionsViewModel viewModel, String oldValue, String newValue) {
        viewModel.applyDataFilters();
    }

    /**
     * The call* methods only forward their arguments to the private helpers of matching name, each
     * of which invokes the given function or viewModel and casts the result.
     */
    public static List callMapInitialRows(Function1 function, Object value) {
        return mapInitialRows(function, value);
    }

    /**
     * Used as the searchText change listener in the constructor.
     */
    public static void callHandleSearchTextChanged(SessionsViewModel viewModel, String oldValue, String newValue) {
        handleSearchTextChanged(viewModel, oldValue, newValue);
    }

    public static List callMapRows(Function1 function, Object value) {
        return mapRows(function, value);
    }

    /**
     * Used as the Runnable given to NotDeliverableHelper in onSessionSelected.
     */
    public static void callHandlePickUpSelection(SessionsViewModel viewModel, SessionModel sessionModel) {
        handlePickUpSelection(viewModel, sessionModel);
    }

    public static void callRowsErrorReporter(Function1 function, Object value) {
        invokeRowsErrorReporter(function, value);
    }

    /**
     * Used as the ObservableDefer supplier for the subclass rows.
     */
    public static ObservableSource callDeferredSessionsRows(SessionsViewModel viewModel) {
        return deferredSessionsRows(viewModel);
    }

    public static void callSelectedDateHandler(Function1 function, Object value) {
        invokeSelectedDateHandler(function, value);
    }

    public static Unit callMapSessionsToResult(Function1 function, Object value) {
        return mapSessionsToResult(function, value);
    }

    public static void callRowsSubscriptionHandler(Function1 function, Object value) {
        invokeRowsSubscriptionHandler(function, value);
    }

    public static SingleSource callMapFilmsToSessions(Function1 function, Object value) {
        return mapFilmsToSessions(function, value);
    }

    /**
     * Used as the doFinally action in loadData.
     */
    public static void callStopLoading(SessionsViewModel viewModel) {
        stopLoading(viewModel);
    }

    public static List callMapRowsError(Function1 function, Object value) {
        return mapRowsError(function, value);
    }

    private static final List mapInitialRows(Function1 function, Object value) {
        return (List) function.invoke(value);
    }

    private static final void stopLoading(SessionsViewModel viewModel) {
        viewModel.isLoading.onNext(false);
    }

    private static final SingleSource mapFilmsToSessions(Function1 function, Object value) {
        return (SingleSource) function.invoke(value);
    }

    private static final Unit mapSessionsToResult(Function1 function, Object value) {
        return (Unit) function.invoke(value);
    }

    private static final ObservableSource deferredSessionsRows(SessionsViewModel viewModel) {
        return viewModel.getSessionsRowsObservable();
    }

    private static final List mapRows(Function1 function, Object value) {
        return (List) function.invoke(value);
    }

    private static final void invokeRowsErrorReporter(Function1 function, Object value) {
        function.invoke(value);
    }

    private static final List mapRowsError(Function1 function, Object value) {
        return (List) function.invoke(value);
    }

    private static final void invokeRowsSubscriptionHandler(Function1 function, Object value) {
        function.invoke(value);
    }

    public final void applyDataFilters() {
        // Asks the subclass for a fresh predicate on each call and hands it to the list model.
        sessionListsModel.applyDataFilters(buildTextSearchPredicate());
    }

    /**
     * Clears the basket partially, then reapplies the delivery-option flag in the same way as the
     * constructor, so the concession mode again follows the flag when it is set.
     */
    public final void clearBasket() {
        basketManager.clearBasketPartial();

        OrderState orderState = this.orderState;
        Integer deliveryOptionForFoodAndDrinkFlow = randomFlagsRepository.getDeliveryOptionForFoodAndDrinkFlow();
        orderState.setConcessionDeliveryMode(deliveryOptionForFoodAndDrinkFlow != null ? deliveryOptionForFoodAndDrinkFlow.intValue() : this.orderState.getConcessionDeliveryMode());
    }

    public final AdvanceSalesService getAdvanceSalesService() {
        return this.advanceSalesService;
    }

    public final IBusinessCalendar getBusinessCalendar() {
        return this.businessCalendar;
    }

    public final PublishSubject getDataLoadingFailed() {
        return this.dataLoadingFailed;
    }

    public final PublishSubject getDataNoLongerExists() {
        return this.dataNoLongerExists;
    }

    public final CompositeDisposable getDisposable() {
        return this.disposable;
    }

    public final List<Film> getFilmsCaches() {
        List<Film> list = this.filmsCaches;
        if (list != null) {
            return list;
        }
        // Throws UninitializedPropertyAccessException while filmsCaches is null; the throw null
        // below is never reached, because this call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("filmsCaches");

        throw null;
    }

    public final OrderState getOrderState() {
        return this.orderState;
    }

    public final Observable getRowsObservable() {
        return this.rowsObservable;
    }

    public final ObservableField<String> getSearchText() {
        return this.searchText;
    }

    public final PublishSubject getSelectedAdvanceSalesFilm() {
        return this.selectedAdvanceSalesFilm;
    }

    public final SessionsCalendarViewModel getSessionsCalendarViewModel() {
        return this.sessionsCalendarViewModel;
    }

    public final BehaviorSubject isLoading() {
        return this.isLoading;
    }

    /**
     * Runs films, then sessions, then list population as one Single, with isLoading true for the
     * whole chain.
     */
    public final void loadData(boolean useCache) {
        isLoading.onNext(true);
        List cinemaIds;

        // An empty cinema id gives an empty id list instead of a one-element list holding the
        // empty string.
        if (this.orderState.getCinemaId().length() == 0) {
            cinemaIds = EmptyList.INSTANCE;
        } else {
            cinemaIds = CollectionsKt.listOf(orderState.getCinemaId());
        }

        Single filmsCacheOnly = this.filmRepository.getFilms(cinemaIds, true, this.loyaltyService.isMemberLoggedIn());

        final class FilmsHandler extends Lambda implements Function1 {
            final boolean useCache;

            @Override
            public Object invoke(Object o) {
                return invoke((List) o);
            }

            public final SingleSource invoke(List<Film> filmList) {
                // Caches the films before sessions load, so onSessionSelected can find a session's
                // film once this step has run.
                SessionsViewModel.this.setFilmsCaches(filmList);

                return SessionsViewModel.this.loadSessions(useCache);
            }

            FilmsHandler(boolean useCache) {
                super(1);
                this.useCache = useCache;
            }
        }

        // Sessions load only after the films arrive. If loading films fails, loadSessions is
        // skipped and the error goes straight to LoadErrorHandler.
        SingleFlatMap sessionsSingle = new SingleFlatMap(filmsCacheOnly, new DispatchingConsumer(new FilmsHandler(useCache), 0));

        final class SessionsHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((List) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List<? extends Session> sessions) {
                // Fills the list model with the loaded sessions, filtered by a freshly built
                // search predicate.
                SessionsViewModel.this.sessionListsModel.populateSessionData(sessions, SessionsViewModel.this.buildTextSearchPredicate());
            }

            SessionsHandler() {
                super(1);
            }
        }

        // Maps to Unit after populating, so LoadSuccessHandler runs only once the list model holds
        // the data.
        SingleMap doNotifyListeners = new SingleMap(sessionsSingle, new DispatchingConsumer(new SessionsHandler(), 1));

        io.reactivex.functions.Action stopLoading = () -> callStopLoading(this);

        final class LoadErrorHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            /**
             * Traces: a VolleyError becomes a TaskSuccessState on dataLoadingFailed;
             * NotFoundException signals dataNoLongerExists;
             * AuthenticationFailedAfterAuthenticationError is dropped without any signal; anything
             * else is logged, recorded and reported as FailedServerError.
             */
            public final void invoke(Throwable ex) {
                if (ex instanceof VolleyError) {
                    SessionsViewModel.this.getDataLoadingFailed().onNext(TaskSuccessState.Companion.from((VolleyError) ex));
                } else if (ex instanceof NotFoundException) {
                    SessionsViewModel.this.getDataNoLongerExists().onNext(Unit.INSTANCE);
                } else if (!(ex instanceof UserSessionManager.AuthenticationFailedAfterAuthenticationError)) {
                    Timber.d(ex);
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    SessionsViewModel.this.getDataLoadingFailed().onNext(TaskSuccessState.FailedServerError);
                }
            }

            LoadErrorHandler() {
                super(1);
            }
        }

        final class LoadSuccessHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Unit) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Unit ignored) {
                // skipped only when both session ids are set, i.e. when resuming an order
                if (SessionsViewModel.this.getOrderState().getIndexingSessionId().length() == 0
                        || SessionsViewModel.this.getOrderState().getTicketingSessionId().length() == 0) {
                    SessionsViewModel.this.sessionListsModel.showFutureBookingMessageIfApplicable();
                }
            }

            LoadSuccessHandler() {
                super(1);
            }
        }

        // doFinally runs after LoadErrorHandler or LoadSuccessHandler has run, or on disposal, so
        // isLoading returns to false in each case.
        Disposable subscription = SubscribersKt.subscribeBy(
                new SingleDoFinally(doNotifyListeners, stopLoading),
                new LoadErrorHandler(), new LoadSuccessHandler());

        CompositeDisposable compositeDisposable = this.disposable;
        // Added so onCleared cancels a load still in flight. Each loadData call adds its own
        // subscription and leaves earlier ones running.
        compositeDisposable.add(subscription);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposes the load, date and row-stream subscriptions. In RxJava, a disposed
        // CompositeDisposable also disposes anything added to it later.
        this.disposable.dispose();
    }

    public final void onSessionSelected(SessionModel sessionModel) {
        Film findFirst = null;
        // Linear scan for the first cached film whose id equals the session's film id; it throws
        // if loadData has not cached films yet. If no film matches, the method does nothing.
        Iterator<Film> iterator = this.getFilmsCaches().iterator();
        while (iterator.hasNext()) {
            Film film = iterator.next();
            if (Intrinsics.areEqual(film.getId(), sessionModel.getSession().getFilmId())) {
                findFirst = film;
                break;
            }
        }
        if (findFirst != null) {
            // An advance-sale film only emits its message: the order state is left untouched and
            // the flow does not advance.
            if (this.advanceSalesService.isAdvanceSale(findFirst)) {
                PublishSubject advanceSelectionMessage = this.selectedAdvanceSalesFilm;
                String advanceSalesMessage = this.advanceSalesService.getAdvanceSalesMessage(findFirst);
                advanceSelectionMessage.onNext(advanceSalesMessage);
            } else {
                // The session is recorded, and earlier order and seat choices are cleared, before
                // any branch below; the pick-up path later undoes the selection with
                // resetSelectedSession.
                this.orderState.setSelectedSession(sessionModel.getSession());
                this.orderService.reset();
                this.seatingData.resetAllSeatSelections();

                if (orderState.isFoodAndDrinkFlow()) {
                    if (sessionModel.getSession().isDeliverable()) {
                        stateMachine.next(Action.CONTINUE);
                    } else  {
                        // For an undeliverable session the helper gets a callback that may switch
                        // to pick-up; the state machine is not advanced here.
                        Runnable onNotDeliverable = () -> callHandlePickUpSelection(this, sessionModel);
                        notDeliverableHelper.showMessage(sessionModel, onNotDeliverable);
                    }
                } else {
                    // Outside the food-and-drink flow, a deliverable session sets mode 0 and any
                    // other session sets mode 2; the flow continues either way.
                    int mode = sessionModel.getSession().isDeliverable() ? 0 : 2;
                    orderState.setConcessionDeliveryMode(mode);
                    stateMachine.next(Action.CONTINUE);
                }
            }
        }
    }

    public final void setFilmsCaches(List<Film> list) {
        this.filmsCaches = list;
    }

    private static final void handlePickUpSelection(SessionsViewModel viewModel, SessionModel sessionModel) {
        // Only when pick-up is enabled, the selected session is cleared, mode 2 is set and the
        // state machine takes ALTERNATE instead of CONTINUE. Otherwise nothing changes, and the
        // session set in onSessionSelected stays selected.
        if (viewModel.notDeliverableHelper.isPickUpEnabled(sessionModel.getSession())) {
            viewModel.orderState.resetSelectedSession();
            viewModel.orderState.setConcessionDeliveryMode(2);
            viewModel.stateMachine.next(Action.ALTERNATE);
        }
    }

    /**
     * Maps a load failure to a placeholder row. Server and bad-data failures share the
     * contact-cinema text, and network failures get the check-connection text. The row is built
     * with false, unlike the loading placeholder built with true.
     */
    private final SessionsEmptyContainerModel getErrorEmptyContainer(TaskSuccessState taskSuccessState) {
        int i;
        switch (taskSuccessState) {
            case FailedServerError:
                i = R.string.list_empty_problem_contact_cinema;
                break;
            case FailedNetworkError:
                i = R.string.list_empty_check_connection;
                break;
            case FailedBadData:
                i = R.string.list_empty_problem_contact_cinema;
                break;
            default:
                i = 0;
                break;
        }
        String string = this.stringResources.getString(i);

        return new SessionsEmptyContainerModel(string, false);
    }

    private final SessionsEmptyContainerModel getNoSessionsEmptyContainer() {
        int emptyStrId;


        // The food-and-drink flow takes priority over filtering, so a filtered empty list in that
        // flow still shows the delivery text. Otherwise getListIsFiltered picks the filtered or
        // the plain message.
        if (this.orderState.isFoodAndDrinkFlow()) {
            emptyStrId = R.string.no_sessions_available_for_delivery;
        }
        else if (getListIsFiltered()) {
            emptyStrId = R.string.session_list_empty_filtered;
        } else {
            emptyStrId = R.string.list_session_empty_no_sessions_text;
        }

        String string = this.stringResources.getString(emptyStrId);

        return new SessionsEmptyContainerModel(string, false);
    }


}
