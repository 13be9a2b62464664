/*
 * Backs a now-showing film list screen: it loads films and the sessions for a selected day, merges
 * their two load states into one, and keeps only the films that have a session that day and match
 * a debounced search text, each mapped to a FilmListDataModel. The UI sends input through
 * selectDate, searchTextEntered, refresh and the selection methods, and reads output from the
 * subjects returned by the getters, such as getFilms, isLoading, isEmpty, getError and
 * getNavigation. initialize must run before any film list output appears, because it builds every
 * pipeline and only then calls filteredFilmsService.start(). Subscriptions made in initialize,
 * filmSelected and inAppMessageCloseButtonSelected go into one CompositeDisposable, which
 * onCleared disposes.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.InAppMessageService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilterService;
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredFilmsService;
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredSessionsService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingSettingsService;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;
import nz.co.garlerex.android.movie.abc.models.InAppMessageType;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.predicates.FilmTextPredicate;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrlHelper;
import nz.co.garlerex.android.movie.abc.utils.FilmUtils;
import nz.co.garlerex.android.movie.abc.utils.KotlinExtensionsKt;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultState;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle;
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxkotlin.SubscribersKt;
import org.joda.time.DateTime;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.PublishSubject;
import org.joda.time.format.DateTimeFormat;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import io.reactivex.disposables.CompositeDisposable;
import timber.log.Timber;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import kotlin.Unit;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.BiFunction;
import io.reactivex.Single;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.ActionDispatcher;
import unnamed.MessagesListener;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.text.StringsKt;
import io.reactivex.subjects.BehaviorSubject;

/**
 * A ViewModel, so one instance outlives configuration changes of its screen, and onCleared runs
 * when the screen is finished for good.
 */
public final class NowShowingFilmsViewModelImpl extends ViewModel implements NowShowingFilmsViewModel {

    private final FilteredFilmsService filteredFilmsService;
    private final FilteredSessionsService filteredSessionsService;
    private final StringResources stringResources;
    private final OrderState orderState;
    private final InAppMessageService inAppMessageService;
    private final IRatingSettingsService ratingSettingsService;
    private final IRatingDataService ratingDataService;
    private final CdnUrlHelper cdnUrlFactory;
    private final FilmRepository filmRepository;

    /**
     * The day whose sessions are loaded. It starts at TODAY, and each new value restarts the
     * session load through switchMap in initialize.
     */
    private final BehaviorSubject selectedDate;
    /**
     * The heading text for selectedDate. selectDate keeps it in step, and it starts as the
     * formatted form of TODAY.
     */
    private final BehaviorSubject selectedDateTitle;
    /**
     * A label for the cinema filter, derived from filterService in the constructor. It is not a
     * subject, so it emits only when the filter emits.
     */
    private final Observable selectedCinemaNames;
    /**
     * The in-app messages to show. It starts as an empty list, so subscribers get a value at once.
     */
    private final BehaviorSubject messages;
    /**
     * The latest successful films-and-sessions pair. It has no default, so search filtering waits
     * for the first successful load.
     */
    private final BehaviorSubject data;
    private final BehaviorSubject films;
    /**
     * A PublishSubject, so an error message goes only to current subscribers and is not replayed
     * to later ones.
     */
    private final PublishSubject error;
    /**
     * isLoading, isEmpty and refreshing all start false, so a new subscriber sees "not loading,
     * not empty" before any data arrives.
     */
    private final BehaviorSubject isLoading;
    private final BehaviorSubject isEmpty;
    private final BehaviorSubject refreshing;
    /**
     * One-shot navigation events: cinema filter, calendar, or a film's sessions. As a
     * PublishSubject, it drops events while nothing is subscribed.
     */
    private final PublishSubject navigation;
    /**
     * Raw search text from searchTextEntered. It is normalised and debounced only inside
     * initialize.
     */
    private final PublishSubject searchQuery;
    /**
     * Holds the subscriptions that must end with this ViewModel. Once onCleared disposes it,
     * anything added later is disposed at once.
     */
    private final CompositeDisposable disposables;

    /**
     * Takes the services by injection and rejects a null argument with an exception before any
     * field is set. filterService is not kept: only its cinema filter stream is used, here.
     */
    @Inject
    public NowShowingFilmsViewModelImpl(FilteredFilmsService filteredFilmsService,
                                        FilteredSessionsService filteredSessionsService,
                                        StringResources stringResources,
                                        OrderState orderState,
                                        InAppMessageService inAppMessageService,
                                        IRatingSettingsService ratingSettingsService,
                                        IRatingDataService ratingDataService,
                                        CdnUrlHelper cdnUrlFactory,
                                        FilmRepository filmRepository,
                                        FilterService filterService) {
        super();
        Intrinsics.checkNotNullParameter(filteredFilmsService, "filteredFilmsService");
        Intrinsics.checkNotNullParameter(filteredSessionsService, "filteredSessionsService");
        Intrinsics.checkNotNullParameter(stringResources, "stringResources");
        Intrinsics.checkNotNullParameter(orderState, "orderState");
        Intrinsics.checkNotNullParameter(inAppMessageService, "inAppMessageService");
        Intrinsics.checkNotNullParameter(ratingSettingsService, "ratingSettingsService");
        Intrinsics.checkNotNullParameter(ratingDataService, "ratingDataService");
        Intrinsics.checkNotNullParameter(cdnUrlFactory, "cdnUrlFactory");
        Intrinsics.checkNotNullParameter(filmRepository, "filmRepository");
        Intrinsics.checkNotNullParameter(filterService, "filterService");
        this.filteredFilmsService = filteredFilmsService;
        this.filteredSessionsService = filteredSessionsService;
        this.stringResources = stringResources;
        this.orderState = orderState;
        this.inAppMessageService = inAppMessageService;
        this.ratingSettingsService = ratingSettingsService;
        this.ratingDataService = ratingDataService;
        this.cdnUrlFactory = cdnUrlFactory;
        this.filmRepository = filmRepository;
        // TODAY is read twice, once for the subject default and once for the title, so both start
        // on the same day as long as TODAY returns an equal value each time.
        selectedDate = BehaviorSubject.createDefault(NowShowingFilmsViewModel.Companion.getTODAY());
        // This call needs stringResources, which is why it comes after the field assignments
        // above. Moving it earlier would dereference a null field.
        selectedDateTitle = BehaviorSubject.createDefault(getFormattedDateString(NowShowingFilmsViewModel.Companion.getTODAY()));
        Observable cinemaFilter = filterService.getCinemaFilter();
        // Maps each list of cinemas from the filter to its display label through
        // getFormattedCinemaLabel.
        final class CinemaLabelMapper extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((List<? extends Cinema>) o);
            }

            public final String invoke(List<? extends Cinema> cinemas) {
                Intrinsics.checkNotNullParameter(cinemas, "cinemas");
                return NowShowingFilmsViewModelImpl.this.getFormattedCinemaLabel(cinemas);
            }

            CinemaLabelMapper() {
                super(1);
            }
        }
        // Wraps the mapper so ObservableMap can use it as its mapping function.
        ActionDispatcher cinemaLabelFunction = new ActionDispatcher(new CinemaLabelMapper(), 19);
        // Dereferences cinemaFilter, so a null stream from filterService fails here with a
        // NullPointerException rather than later on subscription.
        cinemaFilter.getClass();
        // The map runs on each subscription, so each subscriber of getSelectedCinemaNames gets the
        // labels afresh from the filter stream.
        selectedCinemaNames = new ObservableMap(cinemaFilter, cinemaLabelFunction);
        messages = BehaviorSubject.createDefault(EmptyList.INSTANCE);
        data = BehaviorSubject.create();
        films = BehaviorSubject.create();
        error = PublishSubject.create();
        isLoading = BehaviorSubject.createDefault(Boolean.FALSE);
        isEmpty = BehaviorSubject.createDefault(Boolean.FALSE);
        refreshing = BehaviorSubject.createDefault(Boolean.FALSE);
        navigation = PublishSubject.create();
        searchQuery = PublishSubject.create();
        // Created last, so every subscription made later in initialize and the handlers has a
        // container.
        disposables = new CompositeDisposable();
    }

    /**
     * Each of these public static entry points forwards to a private helper that checks the
     * function for null and calls it with the argument. The private helpers are reached only
     * through these forwarders.
     */
    public static void publishMessages(NowShowingFilmsViewModelImpl impl, List list) {
        publishMessagesTo(impl, list);
    }

    public static ObservableSource invokeForSingle(Function1 function, Object o) {
        return invokeSingleFunction(function, o);
    }

    public static void invokeConsumer(Function1 function, Object o) {
        invokeVoidFunction(function, o);
    }

    public static void invokeCloseConsumer(Function1 function, Object o) {
        invokeCloseFunction(function, o);
    }

    public static void invokeRefreshConsumer(Function1 function, Object o) {
        invokeConsumerFunction(function, o);
    }

    public static String invokeForString(Function1 function, Object o) {
        return invokeStringFunction(function, o);
    }

    /**
     * Merges the films and sessions states with success ranked first, then loading, then error,
     * then idle. For example, films success with sessions loading gives Loading; films error with
     * sessions success gives Error; both success gives Success. The Error built here always
     * carries the generic network error string, not either side's own exception message.
     */
    private final ResultState combineFilmAndSessionStates(ResultData<List<Film>> data, ResultData<List<Session>> data1) {
        return data.getState() instanceof ResultStateSuccess && data1.getState() instanceof ResultStateSuccess
                ? ResultStateSuccess.INSTANCE
                : !(data.getState() instanceof ResultStateLoading) && !(data1.getState() instanceof ResultStateLoading)
                ? !(data.getState() instanceof ResultStateError) && !(data1.getState() instanceof ResultStateError)
                ? ResultStateIdle.INSTANCE
                : new ResultStateError(new Exception(stringResources.getString(R.string.message_generic_network_error)))
                : ResultStateLoading.INSTANCE;
    }

    /**
     * Looks at the raw ResultData, not the merged state, because the merged error has lost the
     * original exception type.
     */
    private static boolean isAuthFailure(ResultData<?> resultData) {
        return resultData.getState() instanceof ResultStateError
                && ((ResultStateError) resultData.getState()).getError() instanceof UserSessionManager.AuthenticationFailedAfterAuthenticationError;
    }

    /**
     * Publishes the films that have at least one session in the given list and match the query,
     * then sets isEmpty from the result. If films or sessions is null, only isEmpty(true) is sent,
     * and the previous film list stays in getFilms.
     */
    private final void filterFilmsBySessionAndQuery(List<Film> films, List<? extends Session> sessions, String query) {
        if (films == null || sessions == null) {
            isEmpty().onNext(Boolean.TRUE);
            return;
        }
        // Builds the film ids of all sessions. Duplicates are kept, which does not change the
        // result, since the list is only used for contains checks.
        ArrayList filmIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessions, 10));
        Iterator<? extends Session> iterator = sessions.iterator();
        while (iterator.hasNext()) {
            filmIds.add(iterator.next().getFilmId());
        }
        ArrayList matchingFilms = new ArrayList();
        Iterator<Film> iterator1 = films.iterator();
        while (iterator1.hasNext()) {
            Object item = iterator1.next();
            Film film = (Film) item;
            // A film is kept only if its id equals some session's film id, compared with equals.
            boolean contains = filmIds.contains(film.getId());
            // An empty query matches every film. The query arrives already lower-cased and trimmed
            // from initialize.
            boolean matchesQuery = query.length() > 0 ? new FilmTextPredicate(query).apply(film) : true;
            if (contains && matchesQuery) {
                matchingFilms.add(item);
            }
        }
        // Keeps the order of the films list. For example, with films [A, C], sessions for [A, A,
        // B] and an empty query, the output is just [A], and isEmpty gets false.
        ArrayList filmModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(matchingFilms, 10));
        Iterator iterator2 = matchingFilms.iterator();
        while (iterator2.hasNext()) {
            filmModels.add(mapToComingSoonFilm((Film) iterator2.next()));
        }
        // The films go out before isEmpty, so a subscriber reacting to isEmpty can already read
        // the matching list.
        getFilms().onNext(filmModels);
        isEmpty().onNext(filmModels.isEmpty());
    }

    public static String invokeCinemaNamesMapper(Function1 function, Object o) {
        return invokeCinemaNamesFunction(function, o);
    }

    /**
     * Picks a label by count. Zero cinemas gives the "all cinemas" heading. One gives that
     * cinema's name. Two or more give the count string, for example with 3 put into
     * filter_number_of_cinemas.
     */
    private final String getFormattedCinemaLabel(List<? extends Cinema> selectedCinemas) {
        int size = selectedCinemas.size();
        String string;
        if (size != 0) {
            if (size != 1) {
                string = stringResources.getString(R.string.filter_number_of_cinemas, Integer.valueOf(size));
                Intrinsics.checkNotNull(string);
            } else {
                string = selectedCinemas.get(0).getName();
                Intrinsics.checkNotNull(string);
            }
        } else {
            string = stringResources.getString(R.string.list_cinema_all_cinemas_heading);
            Intrinsics.checkNotNull(string);
        }
        return string;
    }

    /**
     * Uses the watch_today string when the day equals TODAY. Otherwise it uses the Joda pattern
     * "EEE d MMM", which gives the short weekday, the day of the month without padding, and the
     * short month name in the default locale.
     */
    private final String getFormattedDateString(CalendarDay day) {
        String string;
        if (Intrinsics.areEqual(NowShowingFilmsViewModel.Companion.getTODAY(), day)) {
            string = stringResources.getString(R.string.watch_today);
            Intrinsics.checkNotNull(string);
        } else {
            string = new DateTime(day.getDate()).toString(DateTimeFormat.forPattern("EEE d MMM"));
            Intrinsics.checkNotNull(string);
        }
        return string;
    }

    public static void invokeRefreshFunction(Function1 function, Object o) {
        invokeUnitFunction(function, o);
    }

    /**
     * The private helpers below check that the function is not null and then invoke it. They
     * return the result cast to the needed type, or nothing.
     */
    private static final void invokeCloseFunction(Function1 viewModel, Object o) {
        Intrinsics.checkNotNullParameter(viewModel, "$tmp0");
        viewModel.invoke(o);
    }

    /**
     * Replaces the current message list in getMessages with the given list.
     */
    private static final void publishMessagesTo(NowShowingFilmsViewModelImpl viewModel, List list) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.getMessages().onNext(list);
    }

    private static final ObservableSource invokeSingleFunction(Function1 viewModel, Object o) {
        Intrinsics.checkNotNullParameter(viewModel, "$tmp0");
        return (ObservableSource) viewModel.invoke(o);
    }

    private static final String invokeStringFunction(Function1 viewModel, Object o) {
        Intrinsics.checkNotNullParameter(viewModel, "$tmp0");
        return (String) viewModel.invoke(o);
    }

    private static final void invokeUnitFunction(Function1 viewModel, Object o) {
        Intrinsics.checkNotNullParameter(viewModel, "$tmp0");
        viewModel.invoke(o);
    }

    private static final void invokeConsumerFunction(Function1 viewModel, Object o) {
        Intrinsics.checkNotNullParameter(viewModel, "$tmp0");
        viewModel.invoke(o);
    }

    private static final void invokeVoidFunction(Function1 viewModel, Object o) {
        Intrinsics.checkNotNullParameter(viewModel, "$tmp0");
        viewModel.invoke(o);
    }

    /**
     * Maps a Film to its list row. It fills in the run time, the image URL, the classification
     * image URL and the trimmed title, and fills the rating texts only when average rating display
     * is on.
     */
    private final FilmListDataModel mapToComingSoonFilm(Film film) {
        boolean averageFilmRatingDisplayEnabled = ratingSettingsService.isAverageFilmRatingDisplayEnabled();
        String averageRatingText = null;
        // The max score text is null when average rating display is off, so the row then shows
        // neither part of the rating.
        String maxRatingText = averageFilmRatingDisplayEnabled ? String.valueOf(ratingSettingsService.getMaxRatingScore()) : null;
        if (ratingSettingsService.isAverageFilmRatingDisplayEnabled()) {
            String averageRating = film.getAverageRating();
            if (averageRating != null) {
                // A rating of exactly zero is treated as "not rated"
                Integer ratingValue = StringsKt.toIntOrNull(averageRating);
                // The rating service is asked whenever the stored text does not parse to exactly
                // 0. For example, "0" leaves the text null, while "4" or a value that does not
                // parse as an integer goes to ratingDataService.
                if (ratingValue == null || ratingValue.intValue() != 0) {
                    averageRatingText = ratingDataService.getAverageRatingForFilm(film);
                }
            } else {
                // With no stored average, the rating service is still asked, so it alone decides
                // the text for unrated films.
                averageRatingText = ratingDataService.getAverageRatingForFilm(film);
            }
        }
        String runTimeFormatted = FilmUtils.getRunTimeFormatted(film, stringResources);
        // The film image URL is built from the film id only and turned into a string. The
        // classification image comes from film.getRating() and stays a CdnUrl.
        String imageUrl = cdnUrlFactory.createUrlForFilmImage(film.getId()).toString();
        CdnUrl ratingImageUrl = cdnUrlFactory.createUrlForRatingImage(film.getRating());
        // The argument order must match FilmListDataModel's constructor. The null here fills one
        // slot that this screen never sets.
        return new FilmListDataModel(film.getId(), StringsKt.trim(film.getTitle()).toString(), imageUrl, runTimeFormatted,
                film.getGenreName(), averageRatingText, maxRatingText, film.getRating(), ratingImageUrl, null,
                film.getOpeningDate(), film.isBookmarked());
    }

    /**
     * Drives the loading flags from the merged state. Success and Error both clear isLoading and
     * refreshing. Loading sets isLoading only, and Idle changes nothing. Any other ResultState
     * subtype throws NoWhenBranchMatchedException.
     */
    private final void processState(ResultState result) {
        if (result instanceof ResultStateSuccess) {
            BehaviorSubject loading = isLoading();
            Boolean stopped = Boolean.FALSE;
            loading.onNext(stopped);
            getRefreshing().onNext(stopped);
        } else if (result instanceof ResultStateError) {
            BehaviorSubject loading = isLoading();
            Boolean stopped = Boolean.FALSE;
            loading.onNext(stopped);
            getRefreshing().onNext(stopped);
        } else if (result instanceof ResultStateLoading) {
            isLoading().onNext(Boolean.TRUE);
        } else if (!(result instanceof ResultStateIdle)) {
            throw new NoWhenBranchMatchedException();
        }
        KotlinExtensionsKt.getExhaustive(Unit.INSTANCE);
    }

    private static final String invokeCinemaNamesFunction(Function1 viewModel, Object o) {
        Intrinsics.checkNotNullParameter(viewModel, "$tmp0");
        return (String) viewModel.invoke(o);
    }

    /**
     * Only emits the destination. Acting on it is left to the subscriber of getNavigation.
     */
    @Override
    public void cinemaFilterSelected() {
        getNavigation().onNext(new FilmListCinemaFilterDestination());
    }

    @Override
    public void datePickerSelected() {
        getNavigation().onNext(new FilmListCalendarDestination());
    }

    /**
     * Stores the selected day, at the start of that day, in orderState, then loads the full Film
     * by id and emits a session destination for it. If no date is selected, nothing happens,
     * although selectedDate starts with TODAY and so is normally set.
     */
    @Override
    public void filmSelected(FilmListDataModel film) {
        Intrinsics.checkNotNullParameter(film, "film");
        CalendarDay day = (CalendarDay) getSelectedDate().getValue();
        if (day != null) {
            // withTimeAtStartOfDay drops the time of day, so the order keeps only the calendar
            // day, in the default time zone.
            DateTime startOfDay = new DateTime(day.getDate()).withTimeAtStartOfDay();
            // The date is written before the fetch starts, so it is in place by the time the
            // navigation event is emitted.
            orderState.setCurrentlySelectedDate(startOfDay);
            // A failed film fetch is only logged through Timber: no error message or navigation
            // event is emitted.
            final class FilmLoadErrorLogger extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((Throwable) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable ex) {
                    Intrinsics.checkNotNullParameter(ex, "ex");
                    Timber.e(ex);
                }

                FilmLoadErrorLogger() {
                    super(1);
                }
            }
            // Turns the loaded Film into a FilmListMovieSessionDestination on the navigation
            // stream.
            final class FilmNavigator extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((Film) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(Film film) {
                    PublishSubject navigation = NowShowingFilmsViewModelImpl.this.getNavigation();
                    Intrinsics.checkNotNull(film);
                    navigation.onNext(new FilmListMovieSessionDestination(film));
                }

                FilmNavigator() {
                    super(1);
                }
            }
            // The result is delivered on the scheduler from AndroidSchedulers, and the subscription
            // is tracked so onCleared cancels a fetch still in flight.
            Disposable subscription = SubscribersKt.subscribeBy(
                    filmRepository.getFilmById(film.getFilmId()).observeOn(AndroidSchedulers.mainThread()),
                    new FilmLoadErrorLogger(), new FilmNavigator());
            CompositeDisposable disposables = this.disposables;
            Intrinsics.checkNotNullParameter(disposables, "compositeDisposable");
            disposables.add(subscription);
        }
    }

    @Override
    public Observable getSelectedCinemaNames() {
        return selectedCinemaNames;
    }

    /**
     * Marks the message dismissed and replaces getMessages with the list that markDismissed
     * returns. The subscription goes into disposables, so a dismissal still in flight when
     * onCleared runs is cancelled.
     */
    @Override
    public void inAppMessageCloseButtonSelected(InAppMessage inAppMessage) {
        Intrinsics.checkNotNullParameter(inAppMessage, "inAppMessage");
        Single dismissal = inAppMessageService.markDismissed(inAppMessage);
        final class MessagesUpdater extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((List<InAppMessage>) o);
                return Unit.INSTANCE;
            }

            public final void invoke(List<InAppMessage> list) {
                NowShowingFilmsViewModelImpl.this.getMessages().onNext(list);
            }

            MessagesUpdater() {
                super(1);
            }
        }
        ActionDispatcher onMessages = new ActionDispatcher(new MessagesUpdater(), 13);
        // No error handler is given, so a failed dismissal goes to RxJava's missing-error path
        // instead of a callback here.
        Consumer onError = Functions.ON_ERROR_MISSING;
        dismissal.getClass();
        ConsumerSingleObserver observer = new ConsumerSingleObserver(onMessages, onError);
        dismissal.subscribe(observer);
        CompositeDisposable disposables = this.disposables;
        Intrinsics.checkNotNullParameter(disposables, "compositeDisposable");
        disposables.add(observer);
    }

    /**
     * Builds every stream for the screen and then starts the film service. Each call adds a new
     * set of subscriptions to disposables.
     */
    @Override
    public void initialize() {
        // Loads Update and Info in-app messages and hands the result, together with this
        // ViewModel, to MessagesListener.
        inAppMessageService.list(true, InAppMessageType.Update, InAppMessageType.Info).then(new MessagesListener(this, 5));
        Observable selectedDate = getSelectedDate();
        // Loads the filtered sessions for one day, turned into a DateTime.
        final class SessionsLoader extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((CalendarDay) o);
            }

            public final ObservableSource invoke(CalendarDay calendarDay) {
                Intrinsics.checkNotNullParameter(calendarDay, "calendarDay");
                return NowShowingFilmsViewModelImpl.this.filteredSessionsService.getFilteredSessions(new DateTime(calendarDay.getDate()));
            }

            SessionsLoader() {
                super(1);
            }
        }
        // switchMap drops the sessions stream of the previous day when a new date arrives, so a
        // late result for an old date is never combined.
        Observable sessionsObservable = selectedDate.switchMap(new ActionDispatcher(new SessionsLoader(), 14));
        PublishSubject searchQuery = this.searchQuery;
        // Lower-cases and trims the search text, for example " Dune " becomes "dune". toLowerCase
        // uses the default locale.
        final class SearchQueryNormalizer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                return invoke((String) o);
            }

            public final String invoke(String query) {
                Intrinsics.checkNotNullParameter(query, "query");
                String s = query.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String).toLowerCase()");
                return StringsKt.trim(s).toString();
            }

            SearchQueryNormalizer() {
                super(1);
            }
        }
        ActionDispatcher queryNormalizer = new ActionDispatcher(new SearchQueryNormalizer(), 15);
        searchQuery.getClass();
        // Normalised search text, starting empty, debounced and with repeated values dropped
        Observable debouncedQuery = new ObservableMap(searchQuery, queryNormalizer).startWith("").debounce(250L, TimeUnit.MILLISECONDS);
        // The identity key and equalsPredicate are reused below for the state stream, so both drop
        // a value equal to the one before it.
        Function identity = Functions.identity();
        BiPredicate equality;
        // startWith("") comes before debounce, so the first empty query also waits 250 ms. Typing
        // that normalises to the same text as before does not filter again.
        Observable searchObservable = new ObservableDistinctUntilChanged(debouncedQuery, identity, equality = ObjectHelper.equalsPredicate());
        // The films result stream is subscribed here, but the service is started only at the end
        // of initialize.
        Observable filteredFilms = filteredFilmsService.getFilteredFilms();
        Intrinsics.checkNotNull(sessionsObservable);
        // combineLatest emits only after both the films and the sessions streams have emitted
        // once. After that, each new value on either side produces a new merged state.
        Observable combinedStates = Observable.combineLatest(filteredFilms, sessionsObservable, new BiFunction() {
            @Override
            public final Object apply(Object filmsResult, Object sessionsResult) {
                ResultData sessionsData = (ResultData) sessionsResult;
                ResultData filmsData = (ResultData) filmsResult;
                NowShowingFilmsViewModelImpl impl = NowShowingFilmsViewModelImpl.this;
                Intrinsics.checkNotNull(sessionsData);
                ResultState state = impl.combineFilmAndSessionStates(filmsData, sessionsData);
                // Success alone feeds data, and only when both sides carry a non-null list. A
                // Success without data leaves the last published pair in place.
                if (state instanceof ResultStateSuccess) {
                    if (filmsData.getData() != null && sessionsData.getData() != null) {
                        NowShowingFilmsViewModelImpl.this.data.onNext(new NowShowingFilmData((List) filmsData.getData(),
                                (List) sessionsData.getData()));
                    }
                } else if (state instanceof ResultStateError) {
                    // The message comes from the merged error, so it is the generic network error
                    // string built in combineFilmAndSessionStates.
                    ResultStateError errorState = (ResultStateError) state;
                    // An error of this authentication type on either side is not shown. Any other
                    // error reaches getError(), with an empty string when the exception has no message.
                    if (!isAuthFailure(filmsData) && !isAuthFailure(sessionsData)) {
                        String message = errorState.getError().getMessage();
                        String errorMessage = message == null ? "" : message;
                        NowShowingFilmsViewModelImpl.this.getError().onNext(errorMessage);
                    }
                } else if (!(state instanceof ResultStateLoading)) {
                    boolean isIdle = state instanceof ResultStateIdle;
                }
                // The merged state is returned in every case, so processState also sees Error and
                // Loading.
                return state;
            }
        });
        // Defensive check: combineLatest returns a stream, never null.
        if (combinedStates == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // Drops a state equal to the one before it, so a run of Success values from refreshes
        // calls processState once.
        Observable distinctStates = new ObservableDistinctUntilChanged(combinedStates, identity, equality);
        final class StateProcessor extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((ResultState) o);
                return Unit.INSTANCE;
            }

            public final void invoke(ResultState state) {
                NowShowingFilmsViewModelImpl impl = NowShowingFilmsViewModelImpl.this;
                Intrinsics.checkNotNull(state);
                impl.processState(state);
            }

            StateProcessor() {
                super(1);
            }
        }
        // These subscribe calls pass no error handler of their own, so an error reaching them goes
        // to RxJava's missing-error path.
        ActionDispatcher stateConsumer = new ActionDispatcher(new StateProcessor(), 16);
        Consumer onError = Functions.ON_ERROR_MISSING;
        Action onComplete = Functions.EMPTY_ACTION;
        Disposable stateSubscription = distinctStates.subscribe(stateConsumer, onError, onComplete);
        CompositeDisposable disposables = this.disposables;
        Intrinsics.checkNotNullParameter(disposables, "compositeDisposable");
        disposables.add(stateSubscription);
        // Re-runs filtering whenever new data or a new settled query arrives, using the latest of
        // each. Nothing is shown until both data and the search stream have emitted.
        Observable filmDataWithQuery = Observable.combineLatest(data, searchObservable, new BiFunction() {
            @Override
            public final Object apply(Object filmDataValue, Object queryValue) {
                String query = (String) queryValue;
                NowShowingFilmData filmData = (NowShowingFilmData) filmDataValue;
                return (Object) new Pair(filmData, query);
            }
        });
        if (filmDataWithQuery == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        final class FilmFilterer extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((Pair) o);
                return Unit.INSTANCE;
            }

            public final void invoke(Pair pair) {
                // component1 and component2 read the pair in the order it was built above: data
                // first, then the query.
                NowShowingFilmData data = (NowShowingFilmData) pair.component1();
                String query = (String) pair.component2();
                NowShowingFilmsViewModelImpl impl = NowShowingFilmsViewModelImpl.this;
                List<Film> films = data.getFilms();
                List<Session> sessions = data.getSessions();
                Intrinsics.checkNotNull(query);
                impl.filterFilmsBySessionAndQuery(films, sessions, query);
            }

            FilmFilterer() {
                super(1);
            }
        }
        // Errors on the filtering stream are ignored
        final class ErrorIgnorer extends Lambda implements Function1 {
            public final void invoke(Throwable e) {}

            @Override
            public Object invoke(Object o) {
                invoke((Throwable) o);
                return Unit.INSTANCE;
            }

            ErrorIgnorer() {
                super(1);
            }
        }
        ActionDispatcher filterConsumer = new ActionDispatcher(new FilmFilterer(), 17);
        // Filtering errors reach ErrorIgnorer, so a failure ends this subscription without a
        // message and the film list stops updating.
        Disposable filterSubscription = filmDataWithQuery.subscribe(filterConsumer,
                new ActionDispatcher(new ErrorIgnorer(), 18), onComplete);
        CompositeDisposable disposables1 = this.disposables;
        Intrinsics.checkNotNullParameter(disposables1, "compositeDisposable");
        disposables1.add(filterSubscription);
        // Called last, so every subscriber above is in place before the films service starts
        // emitting.
        filteredFilmsService.start();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancels every tracked subscription, including a film fetch or dismissal still in flight.
        disposables.dispose();
    }

    /**
     * Sets refreshing to true, then asks both services to reload. processState sets it back to
     * false once the merged state reaches success or error.
     */
    @Override
    public void refresh() {
        getRefreshing().onNext(Boolean.TRUE);
        filteredSessionsService.refresh();
        filteredFilmsService.refresh();
    }

    /**
     * Passes the raw text on. Normalising, the 250 ms debounce and duplicate dropping happen in
     * the stream built by initialize.
     */
    @Override
    public void searchTextEntered(String searchText) {
        Intrinsics.checkNotNullParameter(searchText, "searchText");
        searchQuery.onNext(searchText);
    }

    /**
     * Sends the day before its title. The new day restarts the session load through switchMap.
     */
    @Override
    public void selectDate(CalendarDay day) {
        Intrinsics.checkNotNullParameter(day, "day");
        getSelectedDate().onNext(day);
        getSelectedDateTitle().onNext(getFormattedDateString(day));
    }

    @Override
    public PublishSubject getError() {
        return error;
    }

    @Override
    public BehaviorSubject getFilms() {
        return films;
    }

    @Override
    public BehaviorSubject getMessages() {
        return messages;
    }

    @Override
    public PublishSubject getNavigation() {
        return navigation;
    }

    @Override
    public BehaviorSubject getRefreshing() {
        return refreshing;
    }

    @Override
    public BehaviorSubject getSelectedDate() {
        return selectedDate;
    }

    @Override
    public BehaviorSubject getSelectedDateTitle() {
        return selectedDateTitle;
    }

    /**
     * True when the last filtering found no films, or when films or sessions were missing. The
     * starting value is false.
     */
    @Override
    public BehaviorSubject isEmpty() {
        return isEmpty;
    }

    @Override
    public BehaviorSubject isLoading() {
        return isLoading;
    }
}
