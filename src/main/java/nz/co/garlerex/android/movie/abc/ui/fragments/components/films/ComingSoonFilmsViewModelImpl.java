/*
 * Drives the coming-soon film list. It turns the results of filteredFilmsService into loading,
 * refreshing and error signals, and combines the latest film data with a normalised search query
 * to publish a filtered, date-sorted list of FilmListDataModel rows and an empty flag. initialize
 * must be called before anything is published: it adds two subscriptions to the shared disposables
 * and then starts the service. refresh and searchTextEntered feed new input into those pipelines,
 * filmSelected fetches the film again and emits a navigation event, and onCleared disposes every
 * subscription.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import androidx.lifecycle.ViewModel;

import com.google.inject.Inject;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.NoWhenBranchMatchedException;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.AdvanceSalesService;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.films.FilmRepository;
import nz.co.garlerex.android.movie.abc.feature.filter.services.FilteredFilmsService;
import nz.co.garlerex.android.movie.abc.models.Film;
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

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDistinctUntilChanged;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.Observable;
import org.joda.time.DateTime;
import timber.log.Timber;
import io.reactivex.internal.operators.observable.ObservableMap;
import kotlin.Pair;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.text.StringsKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.functions.BiFunction;
import kotlin.Unit;
import io.reactivex.subjects.BehaviorSubject;

public final class ComingSoonFilmsViewModelImpl extends ViewModel implements ComingSoonFilmsViewModel {

    private final FilteredFilmsService filteredFilmsService;

    private final StringResources stringResources;

    private final OrderState orderState;

    private final CdnUrlHelper cdnUrlFactory;

    private final AdvanceSalesService advancedSalesService;

    private final FilmRepository filmRepository;

    /**
     * Holds the latest successful film data. As a BehaviorSubject it replays its last value, so a
     * new search query is filtered against the current films without waiting for another network
     * result.
     */
    private final BehaviorSubject<ComingSoonFilmData> data;

    private final BehaviorSubject<List<FilmListDataModel>> films = BehaviorSubject.create();

    /**
     * Publish subjects such as error and navigation keep no value, so an event emitted while
     * nothing subscribes is lost.
     */
    private final PublishSubject<String> error = PublishSubject.create();

    private final BehaviorSubject<Boolean> isLoading = BehaviorSubject.createDefault(false);

    private final PublishSubject<FilmListNavigation> navigation = PublishSubject.create();

    private final BehaviorSubject<Boolean> isEmpty = BehaviorSubject.createDefault(false);

    /**
     * Set true by refresh and set false again by processState when a success or error state
     * arrives.
     */
    private final BehaviorSubject<Boolean> refreshing = BehaviorSubject.createDefault(false);

    private final PublishSubject<String> searchQuery;

    /**
     * Holds the subscriptions made by initialize and filmSelected until onCleared disposes them.
     */
    private final CompositeDisposable disposables;

    @Inject
    public ComingSoonFilmsViewModelImpl(final FilteredFilmsService filteredFilmsService, final StringResources stringResources,
            final OrderState orderState, final CdnUrlHelper cdnUrlFactory,
            final AdvanceSalesService advancedSalesService, final FilmRepository filmRepository) {
        this.filteredFilmsService = filteredFilmsService;
        this.stringResources = stringResources;
        this.orderState = orderState;
        this.cdnUrlFactory = cdnUrlFactory;
        this.advancedSalesService = advancedSalesService;
        this.filmRepository = filmRepository;

        this.searchQuery = PublishSubject.create();
        this.data = BehaviorSubject.create();
        this.disposables = new CompositeDisposable();
    }

    @Override
    public PublishSubject<String> getError() {
        return error;
    }

    @Override
    public BehaviorSubject<List<FilmListDataModel>> getFilms() {
        return films;
    }

    @Override
    public BehaviorSubject<Boolean> isLoading() {
        return isLoading;
    }

    @Override
    public PublishSubject<FilmListNavigation> getNavigation() {
        return navigation;
    }

    @Override
    public BehaviorSubject<Boolean> getRefreshing() {
        return refreshing;
    }

    @Override
    public BehaviorSubject<Boolean> isEmpty() {
        return isEmpty;
    }

    @Override
    public void onCleared() {
        // This also cancels any film lookup still pending from filmSelected.
        disposables.dispose();
    }

    @Override
    public void initialize() {
        Observable<ResultData<List<Film>>> filmsListObservable = filteredFilmsService.getFilteredFilms();

        // Runs once per result. Success publishes the films into data, error publishes a generic
        // network message, loading and idle do nothing here, and any other state type throws; the
        // state itself is passed on to processState.
        Observable<ResultState> stateObservable = new ObservableMap<>(filmsListObservable, films -> {
            ResultState state = films.getState();
            if (state instanceof ResultStateSuccess) {
                data.onNext(new ComingSoonFilmData(films.getData()));
            } else if (state instanceof ResultStateError) {
                error.onNext(stringResources.getString(R.string.message_generic_network_error));
            } else if (!(state instanceof ResultStateLoading) && !(state instanceof ResultStateIdle)) {
                throw new NoWhenBranchMatchedException();
            }
            KotlinExtensionsKt.getExhaustive(Unit.INSTANCE);

            return films.getState();
        });

        // Consecutive states that are equal by equals are dropped, so two loading results in a row
        // set isLoading only once.
        disposables.add(new ObservableDistinctUntilChanged<ResultState, ResultState>(stateObservable, Functions.identity(), ObjectHelper.equalsPredicate())
                .subscribe(this::processState, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

        // The query is lowercased and trimmed, so "Dune " and "dune" both become "dune" and the
        // second is dropped as a repeat. startWith("") gives combineLatest a query before the user
        // types, and every value, including that first one, arrives 250 ms late; delay shifts
        // values but drops none.
        Observable<String> searchObservable = new ObservableDistinctUntilChanged<>(
                new ObservableMap<>(searchQuery, query -> StringsKt.trim(query.toLowerCase()).toString())
                        .startWith("").delay(250L, TimeUnit.MILLISECONDS),
                Functions.identity(), ObjectHelper.equalsPredicate());

        // combineLatest emits only once both data and a query exist, then again whenever either
        // changes, so each new query re-filters the full stored list.
        disposables.add(Observable.combineLatest(data, searchObservable,
                (BiFunction<ComingSoonFilmData, String, Pair<ComingSoonFilmData, String>>) (comingSoonFilmData, it) -> new Pair<>(comingSoonFilmData, it))
                .subscribe(pair -> {
                    ComingSoonFilmData data = pair.component1();
                    String query = pair.component2();

                    // When the data has no film list, only isEmpty is set and films keeps whatever
                    // list it last held.
                    if (data.getFilms() != null) {
                        // Keep films that have not opened yet and match the search text, sorted by opening date
                        List<FilmListDataModel> films = CollectionsKt.sortedWith(
                                data.getFilms().stream().filter(
                                film -> {
                                    DateTime openingDate = film.getOpeningDate();
                                    // A film with no opening date never counts as opened, so it
                                    // stays in the list; a film opening exactly now counts as
                                    // opened and is removed.
                                    boolean hasAlreadyOpened = openingDate != null && !openingDate.isAfter(
                                            DateTime.now());
                                    // An empty query matches every film; otherwise
                                    // FilmTextPredicate decides.
                                    boolean matchesQuery = query.length() > 0 ? new FilmTextPredicate(query).apply(film) : true;
                                    return !hasAlreadyOpened && matchesQuery;
                                }).collect(Collectors.toList()),
                                (Comparator<Film>) (first, second) -> ComparisonsKt.compareValues(first.getOpeningDate(),
                                        second.getOpeningDate())).stream()
                                .map(this::mapToComingSoonFilm).collect(Collectors.toList());
                        // The sort uses compareValues, where null orders before any date, so
                        // undated films come first; isEmpty then reports on the list just
                        // published.
                        this.films.onNext(films);
                        this.isEmpty.onNext(films.isEmpty());
                    } else {
                        this.isEmpty.onNext(true);
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION));

        // Called after both subscriptions exist, so results produced on start pass through the
        // pipelines above.
        filteredFilmsService.start();
    }

    @Override
    public void refresh() {
        // The flag stays true until processState sees a success or error state.
        refreshing.onNext(true);
        filteredFilmsService.refresh();
    }

    @Override
    public void searchTextEntered(String searchText) {
        // The text goes through the normalising, delayed search stream built in initialize; before
        // initialize nothing subscribes and the text is lost.
        searchQuery.onNext(searchText);
    }

    /**
     * Success and error both end loading and refreshing. Loading turns isLoading on without
     * touching refreshing, idle changes nothing, and an unknown state throws.
     */
    private void processState(ResultState resultState) {
        if (resultState instanceof ResultStateSuccess) {
            isLoading.onNext(false);
            refreshing.onNext(false);
        } else if (resultState instanceof ResultStateError) {
            isLoading.onNext(false);
            refreshing.onNext(false);
        } else if (resultState instanceof ResultStateLoading) {
            isLoading.onNext(true);
        } else if (!(resultState instanceof ResultStateIdle)) {
            throw new NoWhenBranchMatchedException();
        }

        KotlinExtensionsKt.getExhaustive(Unit.INSTANCE);
    }

    /**
     * Builds one list row from the run time formatted through StringResources, a trimmed title,
     * poster and rating image addresses from cdnUrlFactory, and the film's genre, rating, opening
     * date and bookmark state.
     */
    private FilmListDataModel mapToComingSoonFilm(Film film) {
        String filmTime = FilmUtils.getRunTimeFormatted(film, stringResources);

        // True only when the film has an advance booking date and
        // advancedSalesService.isAdvanceSale returns false for it.
        boolean isAdvanceSale = film.getAdvanceBookingDate() != null && !advancedSalesService.isAdvanceSale(film);

        // The poster address is passed on as a string, while the rating image stays a CdnUrl.
        String posterUrl = cdnUrlFactory.createUrlForFilmImage(film.getId()).toString();
        CdnUrl ratingImageUrl = cdnUrlFactory.createUrlForRatingImage(film.getRating());

        return new FilmListDataModel(film.getId(), StringsKt.trim(film.getTitle()).toString(), posterUrl, filmTime,
                film.getGenreName(), null, null, film.getRating(), ratingImageUrl, isAdvanceSale, film.getOpeningDate(),
                film.isBookmarked());
    }

    @Override
    public void filmSelected(FilmListDataModel film) {
        // The previously chosen date is cleared before the film is fetched.
        orderState.setCurrentlySelectedDate(null);

        // The result is observed on AndroidSchedulers's scheduler. On failure it is only logged: no
        // navigation and no error message.
        disposables.add(SubscribersKt.subscribeBy(filmRepository.getFilmById(film.getFilmId())

                                .observeOn(AndroidSchedulers.mainThread()),
                                        throwable -> {
                                            Timber.e(throwable);
                                            return Unit.INSTANCE;
                                        },
                                        selectedFilm -> {
                                            // The navigation event carries the film as loaded from
                                            // filmRepository, not the list row.
                                            navigation.onNext(new FilmListMovieSessionDestination(selectedFilm));
                                            return Unit.INSTANCE;
                                        }));
    }
}
