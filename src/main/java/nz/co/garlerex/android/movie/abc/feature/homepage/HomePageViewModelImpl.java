/*
 * Backs the home page by loading advertisements, recommended films and upcoming watch-now
 * sessions, merging them into view data with one page status, and turning clicks into navigation
 * events. initialize must run first: it sends the two internal subjects through combineLatest into
 * onDataReceived, feeds session lists from WatchNowService into one of them, and starts loadData.
 * loadData and refresh write the load results, the got flags and currentError. onDataReceived
 * reads these to choose between new data, the last good data and empty lists, and between the
 * loading, empty, error and idle states. The view observes the public subjects, and a tapped
 * session is looked up in currentSessions before a new order is prepared.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.data.SeatingData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.FoodAndDrinkMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement;
import nz.co.garlerex.android.movie.abc.feature.advertising.service.AdvertisementService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.feature.recommendation.films.RecommendedFilmService;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.OrderService;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.SoldOutStatus;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.utils.ExceptionUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;

import timber.log.Timber;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import unnamed.ActionDispatcher;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import kotlin.collections.EmptyList;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.functions.Function0;
import com.google.common.base.Optional;
import kotlin.jvm.functions.Function1;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxkotlin.SubscribersKt;
import org.joda.time.DateTime;
import org.joda.time.Duration;
import kotlin.Unit;
import kotlin.Pair;
import io.reactivex.subjects.BehaviorSubject;

public final class HomePageViewModelImpl extends ViewModel implements HomePageViewModel {
    private final AdvertisementService advertisementService;
    private final IAnalyticsService analyticsService;
    private final CdnUrlHelper cdnUrlFactory;
    /**
     * Message from a failed film or watch-now load in the current loadData round, or null when
     * neither failed. If both fail, the later failure's message wins. onDataReceived reads it to
     * decide whether to fall back to stored data and whether to report an error.
     */
    private String currentError;
    /**
     * Raw inputs to the combineLatest in initialize. They are seeded with empty lists so that the
     * combination can emit before any load finishes.
     */
    private BehaviorSubject internalRecommendedFilms;
    private BehaviorSubject internalWatchnowSessions;
    private final LoyaltyService loyaltyService;
    private final PublishSubject navigation;
    private final OrderService orderService;
    private final OrderState orderState;
    private final RecommendedFilmService recommendedFilmService;
    private final IRatingSettingsService ratingSettingsService;
    private final SeatingData seatingData;
    private final StringResources stringResources;
    /**
     * Starts as StateLoading. initialize and refresh push StateLoading again before loading, and
     * onDataReceived replaces it on every combined emission.
     */
    private final BehaviorSubject status;
    private final UiFlowSettings uiFlowSettings;
    private final UserSettings userSettings;
    private final WatchNowService watchNowService;
    /**
     * Collects every subscription from initialize and loadData so that clearDisposable can end
     * them together.
     */
    private final CompositeDisposable disposables;
    private final BehaviorSubject advertisements;
    /**
     * Cold stream: each subscriber subscribes anew to the service's preferred-cinema observable.
     */
    private final Observable cinemaName;
    private final BehaviorSubject recommendedFilms;
    private final BehaviorSubject watchMoreButtonTitle;
    private final BehaviorSubject watchNowSessions;
    /**
     * The last raw, unfiltered session list that produced cards. It is used both to find a tapped
     * session by id and to rebuild the cards when a later load fails; it starts empty.
     */
    private List<? extends Session> currentSessions;
    /**
     * The last non-empty film list, shown again when a later film load fails.
     */
    private List<HomePageFilmViewData> currentFilms;
    /**
     * Each flag turns true once its load in the current round has finished, successfully or not.
     * refresh resets both flags, but initialize does not.
     */
    private boolean gotRecommended;
    private boolean gotWatchnow;
    /**
     * refresh does not reset this flag, so reloading never sends the carousel event a second time.
     */
    private boolean hasSentAdvertisementCarouselLoadedEvent;

    /**
     * Only builds the streams and seeds values; nothing is subscribed or loaded until initialize.
     */
    @Inject
    public HomePageViewModelImpl(AdvertisementService advertisementService, RecommendedFilmService recommendedFilmService, IRatingSettingsService ratingSettingsService, StringResources stringResources, WatchNowService watchNowService, OrderService orderService, OrderState orderState, SeatingData seatingData, UserSettings userSettings, IAnalyticsService analyticsService, CdnUrlHelper cdnUrlFactory, LoyaltyService loyaltyService, UiFlowSettings uiFlowSettings) {
        this.advertisementService = advertisementService;
        this.recommendedFilmService = recommendedFilmService;
        this.ratingSettingsService = ratingSettingsService;
        this.stringResources = stringResources;
        this.watchNowService = watchNowService;
        this.orderService = orderService;
        this.orderState = orderState;
        this.seatingData = seatingData;
        this.userSettings = userSettings;
        this.analyticsService = analyticsService;
        this.cdnUrlFactory = cdnUrlFactory;
        this.loyaltyService = loyaltyService;
        this.uiFlowSettings = uiFlowSettings;
        // A single shared empty list seeds advertisements, recommendedFilms, both internal
        // subjects and both current lists.
        EmptyList emptyList = EmptyList.INSTANCE;
        this.advertisements = BehaviorSubject.createDefault(emptyList);
        Observable preferredCinema = watchNowService.getPreferredCinema();
        // Starts without a name until the preferred cinema is known
        this.cinemaName = new ObservableMap(preferredCinema, new ActionDispatcher(CinemaNameMapper.INSTANCE, 2))
                .startWith(Optional.absent());
        this.recommendedFilms = BehaviorSubject.createDefault(emptyList);
        // A PublishSubject keeps no value, so a navigation event sent while nothing is subscribed
        // is lost.
        this.navigation = PublishSubject.create();
        this.watchMoreButtonTitle = BehaviorSubject.create();
        // No default value: observers see nothing until onDataReceived first runs, which happens
        // as soon as initialize subscribes.
        this.watchNowSessions = BehaviorSubject.create();
        this.status = BehaviorSubject.createDefault(new StateLoading());
        this.disposables = new CompositeDisposable();
        this.currentSessions = emptyList;
        this.currentFilms = emptyList;
        this.internalRecommendedFilms = BehaviorSubject.createDefault(emptyList);
        this.internalWatchnowSessions = BehaviorSubject.createDefault(emptyList);
    }

    @Override
    public BehaviorSubject getStatus() {
        return this.status;
    }

    @Override
    public Observable getCinemaName() {
        return this.cinemaName;
    }

    @Override
    public BehaviorSubject getRecommendedFilms() {
        return this.recommendedFilms;
    }

    @Override
    public BehaviorSubject getAdvertisements() {
        return this.advertisements;
    }

    @Override
    public BehaviorSubject getWatchNowSessions() {
        return this.watchNowSessions;
    }

    @Override
    public BehaviorSubject getWatchMoreButtonTitle() {
        return this.watchMoreButtonTitle;
    }

    @Override
    public PublishSubject getNavigation() {
        return this.navigation;
    }

    public final IAnalyticsService getAnalyticsService() {
        return this.analyticsService;
    }

    /**
     * Forwards the value to the function and casts the result to Optional; the private lambda
     * method does the call.
     */
    public static Optional invokeCinemaNameMapper(Function1 function, Object value) {
        return cinemaName$lambda$0(function, value);
    }

    private static final Optional cinemaName$lambda$0(Function1 tmp0, Object p0) {
        return (Optional) tmp0.invoke(p0);
    }

    /**
     * Errors from this Single are replaced with an empty list in loadData, not here.
     */
    private final Single getAdvertisingMedia() {
        return this.advertisementService.getAdvertisements();
    }

    /**
     * Keeps sessions whose showtime is strictly later than one minute from now and that are not
     * SoldOutStatus.Full, then sorts them by showtime, with film title breaking ties. For example,
     * at 18:00 a session at 18:00:40 is dropped, and one at 18:05 stays unless it is full. The
     * result is a new list; the input is left unchanged.
     */
    private final List<Session> getFilteredSessions(List<? extends Session> sessions) {
        ArrayList<Session> upcomingSessions = new ArrayList<>();
        for (Session session : sessions) {
            if (session.getShowtime().isAfter(DateTime.now().plusMinutes(1))) {
                upcomingSessions.add(session);
            }
        }
        Collection<Session> possibleAvailableSessions = new ArrayList<>();
        for (Session session : upcomingSessions) {
            if (session.getSoldOutStatus() != SoldOutStatus.Full) {
                possibleAvailableSessions.add(session);
            }
        }
        return CollectionsKt.sortedWith(possibleAvailableSessions, new SessionTitleThenComparator(new SessionShowtimeComparator()));
    }

    /**
     * toStandardMinutes truncates, so 25 minutes 50 seconds becomes 25 before FilmUtils formats it
     * with the string resources.
     */
    private final String getFormattedTime(Duration duration) {
        return FilmUtils.getRunTimeFormatted(Integer.valueOf(duration.toStandardMinutes().getMinutes()), this.stringResources);
    }

    // useCache picks the cached recommendations, otherwise they are reloaded
    private final Single getRecommendedFilms(boolean useCache) {
        Single filmsRecommended;
        if (useCache) {
            filmsRecommended = this.recommendedFilmService.getRecommendedFilms();
        } else {
            filmsRecommended = this.recommendedFilmService.reloadRecommendedFilms();
        }
        // Maps each Film through mapToHomePageModel and keeps the order. The list is presized from
        // the input's size; 10 is used only when the input is not a Collection.
        final class FilmsToViewDataMapper extends Lambda implements Function1 {
            FilmsToViewDataMapper() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                return invoke((List) obj);
            }

            public final List<HomePageFilmViewData> invoke(List<Film> films) {
                ArrayList<HomePageFilmViewData> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(films, 10));
                for (Film film : films) {
                    arrayList.add(HomePageViewModelImpl.this.mapToHomePageModel(film));
                }
                return arrayList;
            }
        }
        // An error from either service call passes through the map unchanged to the subscriber in
        // loadData.
        return new SingleMap(filmsRecommended, new ActionDispatcher(new FilmsToViewDataMapper(), 4));
    }

    public static List invokeRecommendedFilmsMapper(Function1 function, Object value) {
        return getRecommendedFilms$lambda$11(function, value);
    }

    private static final List getRecommendedFilms$lambda$11(Function1 tmp0, Object p0) {
        return (List) tmp0.invoke(p0);
    }

    /**
     * Builds the card for one session from a CDN image URL for its film id, the session id and the
     * time left until the showtime.
     */
    private final WatchNowSession getWatchNowSessionsFromModel(Session session) {
        // Time left until the session starts
        String formattedTime = getFormattedTime(new Duration(session.getShowtime().getMillis() - DateTime.now().getMillis()));
        String sessionId = session.getSessionId();
        String imageUrl = this.cdnUrlFactory.createUrlForFilmImage(session.getFilmId()).toString();
        // A session with no id throws NullPointerException here, after the image URL has already
        // been built, instead of producing a card.
        Intrinsics.checkNotNull(sessionId);
        return new WatchNowSession(imageUrl, sessionId, formattedTime);
    }

    @Override
    public void initialize() {
        getStatus().onNext(new StateLoading());
        // Both inputs are BehaviorSubjects that already hold a value, so this emits at once and
        // again on every change to either one. The first onDataReceived call therefore sees two
        // empty lists while the flags are still false, so the status stays loading.
        Observable combineLatest = Observables.INSTANCE.combineLatest(this.internalWatchnowSessions, this.internalRecommendedFilms);
        final class HomePageDataReceiver extends Lambda implements Function1 {
            HomePageDataReceiver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Pair) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair pair) {
                HomePageViewModelImpl homePageViewModelImpl = HomePageViewModelImpl.this;
                Object first = pair.getFirst();
                Object second = pair.getSecond();
                homePageViewModelImpl.onDataReceived((List) first, (List) second);
            }
        }
        // RxJava's default handlers: errors from these two streams go to RxJavaPlugins.onError,
        // and completion does nothing.
        Consumer errorConsumer = Functions.ERROR_CONSUMER;
        Action emptyAction = Functions.EMPTY_ACTION;
        Disposable subscribe = combineLatest.subscribe(new ActionDispatcher(new HomePageDataReceiver(), 0), errorConsumer, emptyAction);
        this.disposables.add(subscribe);
        // Every session list the service publishes replaces the watch-now input, which triggers
        // onDataReceived.
        Observable sessions = this.watchNowService.getSessions();
        final class WatchNowSessionsReceiver extends Lambda implements Function1 {
            WatchNowSessionsReceiver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((List) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(List<? extends Session> it) {
                HomePageViewModelImpl.this.internalWatchnowSessions.onNext(it);
            }
        }
        Disposable subscribe2 = sessions.subscribe(new ActionDispatcher(new WatchNowSessionsReceiver(), 1), errorConsumer, emptyAction);
        this.disposables.add(subscribe2);
        // The button title is computed only here, from the ticketing flow settings.
        watchMoreButtonTitle();
        // false turns into useCache = true, so the first load takes recommended films from the
        // cache.
        loadData(false);
    }

    /**
     * Forwards the value to the function and discards the result; the private lambda methods below
     * do the call.
     */
    public static void invokeWatchNowSessionsReceiver(Function1 function, Object value) {
        initialize$lambda$2(function, value);
    }

    public static void invokeHomePageDataReceiver(Function1 function, Object value) {
        initialize$lambda$1(function, value);
    }

    private static final void initialize$lambda$1(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    private static final void initialize$lambda$2(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    /**
     * The flags are cleared before loadData, so any emission that arrives before both new loads
     * report keeps the status at loading instead of a stale state. Passing true bypasses the
     * recommended-film cache.
     */
    @Override
    public void refresh() {
        this.gotRecommended = false;
        this.gotWatchnow = false;
        getStatus().onNext(new StateLoading());
        loadData(true);
    }

    /**
     * Starts three independent loads. Advertisements go straight to their public subject,
     * recommended films go into internalRecommendedFilms, and the watch-now refresh only sets
     * gotWatchnow when it completes. currentError is cleared first so that only failures from this
     * round count.
     */
    private final void loadData(boolean forceReload) {
        this.currentError = null;
        Single advertisingMedia = getAdvertisingMedia();
        final class AdvertisementsLoadedTracker extends Lambda implements Function1 {
            AdvertisementsLoadedTracker() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((List) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(List<Advertisement> list) {
                // The carousel event is tracked only once per view model
                if (!HomePageViewModelImpl.this.hasSentAdvertisementCarouselLoadedEvent) {
                    Intrinsics.checkNotNull(list);
                    if (!list.isEmpty()) {
                        VistaAnalytics_ViewModelExtensionsKt.trackAdvertisementCarouselLoaded(HomePageViewModelImpl.this);
                        HomePageViewModelImpl.this.hasSentAdvertisementCarouselLoadedEvent = true;
                    }
                }
            }
        }
        // The tracker sits before the error fallback, so the empty list substituted for a failure
        // never reaches it or counts as loaded.
        SingleDoOnSuccess data = new SingleDoOnSuccess(advertisingMedia, new ActionDispatcher(new AdvertisementsLoadedTracker(), 3));
        // Because every advertisement error becomes an empty list, LoadDataErrorLogger below is
        // reached only if this recovery function itself throws.
        io.reactivex.functions.Function emptyOnError = error -> recoverAdvertisements((Throwable) error);
        final class AdvertisementsPublisher extends Lambda implements Function1 {
            AdvertisementsPublisher() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((List) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(List<Advertisement> advertisements) {
                HomePageViewModelImpl.this.getAdvertisements().onNext(advertisements);
            }
        }
        // When a recovery function is given, the null fallback value is not used; the publisher
        // receives either the loaded list or the empty one.
        Disposable advertisementsSubscription = SubscribersKt.subscribeBy(new SingleOnErrorReturn(data, emptyOnError, null), LoadDataErrorLogger.INSTANCE, new AdvertisementsPublisher());
        this.disposables.add(advertisementsSubscription);
        // A failure still counts as a finished load. The handler logs the error, stores the
        // no-network or contact-cinema message and pushes an empty list. currentError is set
        // before onNext because the emission reaches onDataReceived synchronously, which reads the
        // message.
        final class RecommendedFilmsErrorHandler extends Lambda implements Function1 {
            RecommendedFilmsErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                HomePageViewModelImpl.this.gotRecommended = true;
                Timber.e(it);
                if (ExceptionUtilsKt.isNoNetworkError(it)) {
                    HomePageViewModelImpl homePageViewModelImpl = HomePageViewModelImpl.this;
                    homePageViewModelImpl.currentError = homePageViewModelImpl.stringResources.getString(R.string.list_empty_check_connection);
                } else {
                    HomePageViewModelImpl homePageViewModelImpl2 = HomePageViewModelImpl.this;
                    homePageViewModelImpl2.currentError = homePageViewModelImpl2.stringResources.getString(R.string.list_empty_problem_contact_cinema);
                }
                HomePageViewModelImpl.this.internalRecommendedFilms.onNext(EmptyList.INSTANCE);
            }
        }
        final class RecommendedFilmsPublisher extends Lambda implements Function1 {
            RecommendedFilmsPublisher() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((List) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(List<HomePageFilmViewData> it) {
                // The flag is set before onNext so that the onDataReceived call triggered by this
                // emission already counts the film load as finished.
                HomePageViewModelImpl.this.gotRecommended = true;
                HomePageViewModelImpl.this.internalRecommendedFilms.onNext(it);
            }
        }
        // initialize passes false, so the cache is read; refresh passes true, so films are
        // reloaded.
        Disposable subscribe = SubscribersKt.subscribeBy(getRecommendedFilms(!forceReload), new RecommendedFilmsErrorHandler(), new RecommendedFilmsPublisher());
        this.disposables.add(subscribe);
        // Same pattern as the film error handler, but it feeds the watch-now input.
        final class WatchNowErrorHandler extends Lambda implements Function1 {
            WatchNowErrorHandler() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                invoke((Throwable) obj);
                return Unit.INSTANCE;
            }

            public final void invoke(Throwable it) {
                HomePageViewModelImpl.this.gotWatchnow = true;
                Timber.e(it);
                if (ExceptionUtilsKt.isNoNetworkError(it)) {
                    HomePageViewModelImpl homePageViewModelImpl = HomePageViewModelImpl.this;
                    homePageViewModelImpl.currentError = homePageViewModelImpl.stringResources.getString(R.string.list_empty_check_connection);
                } else {
                    HomePageViewModelImpl homePageViewModelImpl2 = HomePageViewModelImpl.this;
                    homePageViewModelImpl2.currentError = homePageViewModelImpl2.stringResources.getString(R.string.list_empty_problem_contact_cinema);
                }
                HomePageViewModelImpl.this.internalWatchnowSessions.onNext(EmptyList.INSTANCE);
            }
        }
        // Completion only sets the flag and pushes nothing, so the status leaves loading only when
        // either internal subject next emits.
        final class WatchNowCompletionHandler extends Lambda implements Function0 {
            WatchNowCompletionHandler() {
                super(0);
            }

            @Override
            public Object invoke() {
                onComplete();
                return Unit.INSTANCE;
            }

            public final void onComplete() {
                HomePageViewModelImpl.this.gotWatchnow = true;
            }
        }
        Disposable subscribe2 = SubscribersKt.subscribeBy(this.watchNowService.refreshSessions(), new WatchNowErrorHandler(), new WatchNowCompletionHandler());
        this.disposables.add(subscribe2);
    }

    /**
     * The error fallback used for advertisements in loadData.
     */
    public static List recoverAdvertisements(Throwable ex) {
        return loadData$lambda$10(ex);
    }

    public static void invokeAdvertisementsTracker(Function1 function, Object value) {
        loadData$lambda$9(function, value);
    }

    // Advertisement errors are logged and replaced by an empty list
    private static final List loadData$lambda$10(Throwable ex) {
        Timber.e(ex);
        return EmptyList.INSTANCE;
    }

    private static final void loadData$lambda$9(Function1 tmp0, Object p0) {
        tmp0.invoke(p0);
    }

    @Override
    public void onWatchNowCinemaPickerClicked() {
        getNavigation().onNext(GoToCinemaPickerPage.INSTANCE);
    }

    @Override
    public void onRecommendedFilmClicked(HomePageFilmViewData film) {
        getNavigation().onNext(new GoToMoviesSessionsList(film.getFilmId()));
    }

    /**
     * Chooses the footer's destination. MOVIES opens the movies list. FOODANDBEVERAGE opens the
     * food wizard unless the food and drink mode is FOODANDDRINKDISABLED, in which case it opens
     * the cinemas list. Any other flow, or no flow, also opens the cinemas list.
     */
    @Override
    public void onRecommendedFilmsFooterClicked() {
        boolean foodAndDrinkDisabled = this.uiFlowSettings.getFoodAndDrinkMode() == FoodAndDrinkMode.FOODANDDRINKDISABLED;
        TicketingFlow ticketingFlow = this.uiFlowSettings.getTicketingFlow();
        HomePageNavigation goToCinemasList = null;
        // A switch on a null enum throws NullPointerException, so a missing flow skips the switch
        // and takes the cinemas-list default below.
        if (ticketingFlow != null) {
            switch (ticketingFlow) {
                case MOVIES:
                    goToCinemasList = GoToMoviesList.INSTANCE;
                    break;
                case FOODANDBEVERAGE:
                    if (!foodAndDrinkDisabled) {
                        goToCinemasList = GoToFoodWizard.INSTANCE;
                        break;
                    } else {
                        goToCinemasList = GoToCinemasList.INSTANCE;
                        break;
                    }
                default:
                    goToCinemasList = GoToCinemasList.INSTANCE;
                    break;
            }
        }
        if (goToCinemasList == null) {
            goToCinemasList = GoToCinemasList.INSTANCE;
        }
        HomePageNavigation exhaustive = KotlinExtensionsKt.getExhaustive(goToCinemasList);
        getNavigation().onNext(exhaustive);
    }

    /**
     * Looks up the card's session id in currentSessions. The first match starts an order; an id
     * that is no longer in the stored list makes the tap do nothing.
     */
    @Override
    public void onWatchNowSessionClicked(WatchNowSession session) {
        Object obj;
        Iterator<? extends Session> it = this.currentSessions.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((Session) obj).getSessionId(), session.getSessionId())) {
                break;
            }
        }
        Session selectedSession = (Session) obj;
        if (selectedSession != null) {
            startNewOrderWithSession(selectedSession);
        }
    }

    /**
     * Prepares a fresh WatchNow order. The new order is created with the member's login state and
     * filled from user settings, and the session is selected. Then the order service is reset, the
     * flow type is set for both state and analytics, and seat selections are cleared.
     */
    private final void startNewOrderWithSession(Session session) {
        this.orderState.createNewOrder(this.loyaltyService.isMemberLoggedIn()).populateCustomerDetails(this.userSettings);
        this.orderState.setSelectedSession(session);
        this.orderService.reset();
        this.orderState.setCurrentFlowType(StateMachineFlowType.WatchNow);
        this.analyticsService.setFlow(StateMachineFlowType.WatchNow);
        this.seatingData.resetAllSeatSelections();
        // Navigation is sent last, once the order and seating state are in place.
        getNavigation().onNext(GoToTicketList.INSTANCE);
    }

    private final void watchMoreButtonTitle() {
        getWatchMoreButtonTitle().onNext(TicketingFlow.Companion.getButtonText(this.uiFlowSettings, this.stringResources));
    }

    /**
     * Turns the latest raw sessions and films into what the view shows. When a list comes back
     * empty and this round had an error, the stored list is shown instead. With no error, an empty
     * list is shown and the stored one is kept. For example, three session cards are showing when
     * a refresh fails offline: the empty input plus currentError rebuilds the cards from the
     * stored sessions, filtered again against the current time.
     */
    private final void onDataReceived(List<? extends Session> currentSessions, List<HomePageFilmViewData> currentFilms) {
        HomePageStatus stateError;
        // Only the first ten after sorting become cards, so 15 eligible sessions give 10 cards.
        Iterable<Session> latestSessions = CollectionsKt.take(getFilteredSessions(currentSessions), 10);
        ArrayList<WatchNowSession> sessionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(latestSessions, 10));
        List sessionFetchResult = sessionItems;
        for (Session session : latestSessions) {
            sessionItems.add(getWatchNowSessionsFromModel(session));
        }
        String currentError = this.currentError;
        if (!sessionItems.isEmpty()) {
            // The whole unfiltered input is stored, not just the ten shown.
            this.currentSessions = currentSessions;
        } else if (currentError != null) {
            // After a failed load the last known sessions stay visible
            Iterable<Session> currentSorted = CollectionsKt.take(getFilteredSessions(this.currentSessions), 10);
            sessionItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(currentSorted, 10));
            sessionFetchResult = sessionItems;
            for (Session session : currentSorted) {
                sessionItems.add(getWatchNowSessionsFromModel(session));
            }
        } else {
            sessionFetchResult = EmptyList.INSTANCE;
        }
        if (!currentFilms.isEmpty()) {
            this.currentFilms = currentFilms;
        } else if (currentError != null) {
            // Stored films are shown again as they were, with no refiltering.
            currentFilms = this.currentFilms;
        } else {
            currentFilms = EmptyList.INSTANCE;
        }
        // The status stays loading until both loads of the round have reported. After that it is
        // error or empty only when neither list has anything to show, and idle otherwise. For
        // example, no sessions but two films gives idle even when currentError is set.
        if (!this.gotWatchnow || !this.gotRecommended) {
            stateError = new StateLoading();
        } else if (currentFilms.isEmpty() && sessionFetchResult.isEmpty()) {
            if (currentError != null) {
                stateError = new StateError(currentError);
            } else {
                stateError = new StateEmpty();
            }
        } else {
            stateError = new StateIdle();
        }
        // The lists are emitted before the status, so each status follows the lists it describes.
        getWatchNowSessions().onNext(sessionFetchResult);
        getRecommendedFilms().onNext(currentFilms);
        getStatus().onNext(stateError);
    }

    /**
     * Null landscape poster and fallback URLs become empty strings. The average rating and the
     * maximum score (converted to a string, so 5 becomes "5") are passed only when rating display
     * is enabled; otherwise both are null.
     */
    private final HomePageFilmViewData mapToHomePageModel(Film film) {
        String landScapePosterUrl = film.getLandscapePosterUrl();
        if (landScapePosterUrl == null) {
            landScapePosterUrl = "";
        }
        String landScapeFallbackUrl = film.getLandscapeFallbackUrl();
        if (landScapeFallbackUrl == null) {
            landScapeFallbackUrl = "";
        }
        return new HomePageFilmViewData(film.getTitle(), landScapePosterUrl, landScapeFallbackUrl, this.ratingSettingsService.isAverageFilmRatingDisplayEnabled() ? film.getAverageRating() : null, this.ratingSettingsService.isAverageFilmRatingDisplayEnabled() ? String.valueOf(this.ratingSettingsService.getMaxRatingScore()) : null, film.getRating(), film.getCensorRatingCdnUrl(), film.getId());
    }

    /**
     * Uses clear, not dispose, so the container stays usable and later subscriptions can still be
     * added.
     */
    @Override
    public void clearDisposable() {
        this.disposables.clear();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        clearDisposable();
    }
}
