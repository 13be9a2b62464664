/*
 * Serves film lists for one or more cinemas by combining a Room-backed store, a freshness record
 * in CacheAge and calls to MobileApi, and it publishes results through two BehaviorSubjects. A
 * list of cinema IDs becomes a key: null for all films, otherwise the sorted IDs as JSON. That key
 * names the cache entry, the stored rows and the subject that receives the result. Cached reads
 * check freshness first and fall back to the API when nothing usable comes back. API reads emit a
 * loading state on subscribe, map entities to Film, record a new cache age, persist the rows in
 * the background and emit success, or they emit an error state on failure. Synchronous lookups
 * read only the latest value held by the subjects, so they see films only after an API load has
 * succeeded.
 */
package nz.co.garlerex.android.movie.abc.feature.films;

import androidx.room.RoomSQLiteQuery;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.CacheAge;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.cdn.CdnUrl;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;
import nz.co.garlerex.android.movie.abc.utils.ResultStateIdle;
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;
import nz.co.garlerex.android.movie.abc.utils.Timeout;
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory;
import nz.co.garlerex.android.movie.mobileApi.models.FilmEntity;
import nz.co.garlerex.android.movie.mobileApi.models.GetFilmsRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import unnamed.AllFilmsSource;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.disposables.Disposable;
import kotlin.collections.EmptyList;
import unnamed.FilmByIdSource;
import unnamed.FilmDao;
import io.reactivex.Observable;
import unnamed.FilmQueryCallable;
import unnamed.FilmStorage;
import unnamed.FilmStorageImpl;
import unnamed.FilmStorageModel;
import unnamed.FilmsByCinemaSource;
import unnamed.FilmsRoomModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Lambda;
import org.joda.time.DateTime;
import timber.log.Timber;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.maybe.MaybeToSingle;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.SingleSource;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Maybe;
import unnamed.SaveFilmsAction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleDoOnError;
import io.reactivex.internal.operators.single.SingleDoOnSubscribe;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.single.SingleResumeNext;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;

/**
 * Film data is held in two shapes. Callers get Film, while Room gets FilmStorageModel and then
 * FilmsRoomModel, with list and object fields kept as Gson JSON strings.
 */
public final class FilmRepositoryImpl implements FilmRepository {
    /**
     * Supplies the sales channel for every request and the refresh minutes used both for the
     * freshness check and for new timeouts.
     */
    private final ConnectivitySettings connectivitySettings;
    private final MappingService mappingService;
    /**
     * Read by SendFilmsRequest through its repository reference.
     */
    final MobileApi mobileApi;
    private final FilmStorage filmStorage;
    /**
     * One subject shared by every non-empty cinema set. getFilmsForCinemas resets it to idle
     * whenever the requested set changes, and SaveFilms, SetLoadingState and SetErrorState write
     * to it when their key is non-null.
     */
    final BehaviorSubject filmsByCinemasSubject;
    /**
     * Key of the cinema set last passed to getFilmsForCinemas. It is null until then, in which
     * case getFilmsForCinema reads the all-films cache.
     */
    private String currentCinemasKey;
    /**
     * Freshness record keyed by a cinema key, or by CACHE_KEY_ALL_FILMS for the all-films request.
     * SaveFilms puts a timeout here, and MapApiFilms and stale reads remove it.
     */
    private final CacheAge cacheAge;
    /**
     * Used as the cacheAge key when the cinema key is null. Room rows for all films keep a null
     * cinemaIdsKey instead.
     */
    private final String CACHE_KEY_ALL_FILMS;
    /**
     * Creates the Timeout objects that SaveFilms stores in cacheAge.
     */
    private final TimeoutFactory timeoutFactory;
    /**
     * Used only for signed-in loads, to attach a user session ID to the request.
     */
    private final UserSessionManager userSessionManager;
    /**
     * Receives results for the empty cinema list (null key). It is the only source for
     * getFilmForId and getFilmForHoCode and the fallback in getFilmsForCinemaSync.
     */
    final BehaviorSubject unfilteredFilmsSubject;

    /**
     * Both subjects start with an idle state and null data. A new subscriber therefore gets a
     * value at once, and sync lookups return null or an empty list until a load succeeds.
     */
    @Inject
    public FilmRepositoryImpl(MobileApi mobileApi,
                              ConnectivitySettings connectivitySettings,
                              UserSessionManager userSessionManager,
                              MappingService mappingService,
                              TimeoutFactory timeoutFactory,
                              FilmStorage filmStorage) {
        this.CACHE_KEY_ALL_FILMS = "AllFilms";
        this.cacheAge = new CacheAge();
        this.filmsByCinemasSubject = BehaviorSubject.createDefault(new ResultData(ResultStateIdle.INSTANCE, null));
        this.unfilteredFilmsSubject = BehaviorSubject.createDefault(new ResultData(ResultStateIdle.INSTANCE, null));
        this.mobileApi = mobileApi;
        this.connectivitySettings = connectivitySettings;
        this.userSessionManager = userSessionManager;
        this.mappingService = mappingService;
        this.timeoutFactory = timeoutFactory;
        this.filmStorage = filmStorage;
    }

    /**
     * Used by clearCache. Only the freshness record is reset; the stored Room rows are not touched
     * here.
     */
    private final void clearGetFilmsCache() {
        this.cacheAge.clear();
    }

    /**
     * Copies a Film into a FilmStorageModel. The constructor receives only id and title and every
     * other field is assigned afterwards. Dates become epoch milliseconds (null stays null), and
     * nested objects and arrays become Gson JSON strings.
     */
    private final FilmStorageModel convertDomainModelToStorageModel(Film film) {
        Gson gson = new Gson();
        FilmStorageModel storageModel = new FilmStorageModel(film.getId(), film.getTitle(), null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, 67108860, null);
        storageModel.hoCode = film.getHoCode();
        storageModel.hopk = film.getHopk();
        storageModel.rating = film.getRating();
        storageModel.ratingDescription = film.getRatingDescription();
        storageModel.websiteUrl = film.getWebsiteUrl();
        storageModel.runTime = film.getRunTime();
        storageModel.displaySequence = film.getDisplaySequence();
        DateTime openingDate = film.getOpeningDate();
        storageModel.openingDate = openingDate == null ? null : Long.valueOf(openingDate.getMillis());
        DateTime advanceBookingDate = film.getAdvanceBookingDate();
        storageModel.advanceBookingDate = advanceBookingDate == null ? null : Long.valueOf(advanceBookingDate.getMillis());
        storageModel.genreName = film.getGenreName();
        // Gson writes a null value as the text "null", which convertStorageModelToDomainModel
        // reads back as null.
        storageModel.customerRating = gson.toJson(film.getCustomerRating());
        storageModel.directors = gson.toJson(film.getDirectors());
        storageModel.actors = gson.toJson(film.getActors());
        storageModel.cinemaIds = gson.toJson(film.getCinemaIds());
        storageModel.twitterTag = film.getTwitterTag();
        storageModel.synopsis = film.getSynopsis();
        storageModel.trailerUrl = film.getTrailerUrl();
        storageModel.customerTrailerRating = gson.toJson(film.getCustomerTrailerRating());
        storageModel.cinemaAttributeLinks = gson.toJson(film.getCinemaAttributeLinks());
        storageModel.averageRating = film.getAverageRating();
        storageModel.landscapePosterUrl = film.getLandscapePosterUrl();
        storageModel.landscapeFallbackUrl = film.getLandscapeFallbackUrl();
        storageModel.censorRatingCdnUrl = gson.toJson(film.getCensorRatingCdnUrl());
        storageModel.regionCode = film.getRegionCode();
        return storageModel;
    }

    /**
     * Reverses convertDomainModelToStorageModel. Epoch milliseconds become DateTime and JSON
     * strings are parsed back with Gson. The rating objects and censorRatingCdnUrl may come back
     * null, while the array fields never do.
     */
    private final Film convertStorageModelToDomainModel(FilmStorageModel filmStorageModel) {
        Gson gson = new Gson();
        Film film = new Film(filmStorageModel.id, filmStorageModel.title);
        film.setHoCode(filmStorageModel.hoCode);
        film.setHopk(filmStorageModel.hopk);
        film.setRating(filmStorageModel.rating);
        film.setRatingDescription(filmStorageModel.ratingDescription);
        film.setWebsiteUrl(filmStorageModel.websiteUrl);
        film.setRunTime(filmStorageModel.runTime);
        film.setDisplaySequence(filmStorageModel.displaySequence);
        Number number = filmStorageModel.openingDate;
        DateTime localDate = null;
        // Joda's DateTime(long) rebuilds the instant in the default time zone; only the
        // millisecond value was stored.
        film.setOpeningDate(number == null ? null : new DateTime(number.longValue()));
        Number number1 = filmStorageModel.advanceBookingDate;
        if(number1 != null) {
            localDate = new DateTime(number1.longValue());
        }
        film.setAdvanceBookingDate(localDate);
        film.setGenreName(filmStorageModel.genreName);
        film.setCustomerRating(gson.fromJson(filmStorageModel.customerRating, Film.RatingStatistics.class));
        // Gson returns null both for a null column and for the text "null", so each array falls
        // back to an empty array instead.
        String[] strArray = gson.fromJson(filmStorageModel.directors, String[].class);
        if(strArray == null) {
            strArray = new String[0];
        }
        film.setDirectors(strArray);
        String[] strArray1 = gson.fromJson(filmStorageModel.actors, String[].class);
        if(strArray1 == null) {
            strArray1 = new String[0];
        }
        film.setActors(strArray1);
        // An empty cinemaIds array means the film matches no cinema in the filters below, because
        // ArraysKt.contains finds nothing.
        String[] strArray2 = gson.fromJson(filmStorageModel.cinemaIds, String[].class);
        if(strArray2 == null) {
            strArray2 = new String[0];
        }
        film.setCinemaIds(strArray2);
        film.setTwitterTag(filmStorageModel.twitterTag);
        film.setSynopsis(filmStorageModel.synopsis);
        film.setTrailerUrl(filmStorageModel.trailerUrl);
        film.setCustomerTrailerRating(gson.fromJson(filmStorageModel.customerTrailerRating, Film.LikeStatistics.class));
        Film.CinemaAttributeLink[] cinemaAttributeLinkArray = gson.fromJson(filmStorageModel.cinemaAttributeLinks, Film.CinemaAttributeLink[].class);
        if(cinemaAttributeLinkArray == null) {
            cinemaAttributeLinkArray = new Film.CinemaAttributeLink[0];
        }
        film.setCinemaAttributeLinks(cinemaAttributeLinkArray);
        film.setAverageRating(filmStorageModel.averageRating);
        film.setLandscapePosterUrl(filmStorageModel.landscapePosterUrl);
        film.setLandscapeFallbackUrl(filmStorageModel.landscapeFallbackUrl);
        film.setCensorRatingCdnUrl(gson.fromJson(filmStorageModel.censorRatingCdnUrl, CdnUrl.class));
        film.setRegionCode(filmStorageModel.regionCode);
        return film;
    }

    /**
     * Request for all films: only the sales channel is set, with no cinema IDs.
     */
    private final GetFilmsRequest createGetAllFilmsRequest() {
        GetFilmsRequest request = new GetFilmsRequest();
        request.setSalesChannel(this.connectivitySettings.getClientClass());
        return request;
    }

    /**
     * The IDs are copied into an array in the order given. getFilmsFromApi passes the sorted list
     * parsed back from the key.
     */
    private final GetFilmsRequest createGetFilmsRequest(List<String> cinemaIds) {
        GetFilmsRequest request = new GetFilmsRequest();
        request.setCinemaId(cinemaIds.toArray(new String[0]));
        request.setSalesChannel(this.connectivitySettings.getClientClass());
        return request;
    }

    /**
     * Cache-first read. Any error from the cache read, including an empty Room result, becomes an
     * empty list. An empty list then triggers getFilmsFromApi through FilmsFallback, while a
     * non-empty cached list is returned as is without touching the subjects.
     */
    private final Single getFilms(String cinemaIdsKey, boolean loggedIn) {
        Single filmsFromCache = this.getFilmsFromCache(cinemaIdsKey);
        SingleResumeNext resumed = new SingleResumeNext(filmsFromCache, new ActionDispatcher(EmptyFilmsOnError.INSTANCE, 29));
        return new SingleFlatMap(resumed, new ActionDispatcher(new FilmsFallback(cinemaIdsKey, loggedIn), 1));
    }

    /**
     * Builds the API load for a key and attaches the state updates. Subscribing is what sends the
     * request and drives the subject for that key through loading to success or error.
     */
    private final Single getFilmsFromApi(String cinemaIdsKey, boolean loggedIn) {
        GetFilmsRequest request;
        // A null key means all films. Otherwise the key is the JSON made by the public methods, so
        // "[\"A\",\"B\"]" parses back to the list A, B for the request.
        if(cinemaIdsKey == null) {
            request = this.createGetAllFilmsRequest();
        }
        else {
            Object obj = new Gson().fromJson(cinemaIdsKey, new TypeToken<List<? extends String>>() {
            }.getType());
            Intrinsics.checkNotNullExpressionValue(obj, "fromJson(...)");
            request = this.createGetFilmsRequest(((List)obj));
        }

        // Signed-in users go through sendWithUserSessionIdRetry, which hands a UserSessionToken to
        // SendFilmsRequest. Everyone else calls getFilms without a session ID.
        Single filmEntitySingle = loggedIn ? UserSessionManagerKt.sendWithUserSessionIdRetry(this.userSessionManager, new SendFilmsRequest(request, this)) :
                this.mobileApi.getFilms(request);

        // Operators nest from the inside out: map entities to films, emit loading on subscribe,
        // save and publish on success, then publish the error. Because the error step wraps the
        // success step, an exception thrown inside SaveFilms also ends in the error state;
        // RxJava's doOnSuccess routes callback failures to onError.
        SingleMap mapped = new SingleMap(filmEntitySingle, new ActionDispatcher(new MapApiFilms(cinemaIdsKey), 7));
        // The loading state is emitted at subscription, before the request is sent.
        SingleDoOnSubscribe loading = new SingleDoOnSubscribe(mapped, new ActionDispatcher(new SetLoadingState(cinemaIdsKey), 8));
        SingleDoOnSuccess saved = new SingleDoOnSuccess(loading, new ActionDispatcher(new SaveFilms(cinemaIdsKey), 9));
        return new SingleDoOnError(saved, new ActionDispatcher(new SetErrorState(cinemaIdsKey), 0));
    }

    /**
     * Returns an empty list when the key is not fresh. getFilms(String, boolean) treats that as a
     * miss and loads from the API, and getFilmsForCinema answers it from getAllFilms.
     */
    private final Single getFilmsFromCache(String cinemaIdsKey) {
        // The freshness window is getDataRefreshMinutes, the same value SaveFilms uses for the
        // timeout it records.
        if(!this.cacheAge.isFresh(cinemaIdsKey == null ? this.CACHE_KEY_ALL_FILMS : cinemaIdsKey, this.connectivitySettings.getDataRefreshMinutes())) {
            this.cacheAge.remove(cinemaIdsKey == null ? this.CACHE_KEY_ALL_FILMS : cinemaIdsKey);
            return Single.just(EmptyList.INSTANCE);
        }

        // Rows saved for a cinema set carry the same JSON key in cinemaIdsKey, so an exact string
        // match finds them. This is why every key is built from sorted IDs.
        if(cinemaIdsKey != null) {
            FilmStorageImpl storage = (FilmStorageImpl) this.filmStorage;
            FilmDao dao = storage.filmDao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM films WHERE cinemaIdsKey == ?", 1);
            query.bindString(1, cinemaIdsKey);
            // The query runs on the io scheduler. MaybeToSingle with a null default turns an empty
            // Maybe into a NoSuchElementException error, which getFilms(String, boolean) then
            // turns into an empty list.
            Maybe maybe = Maybe.fromCallable(new FilmQueryCallable(dao, query, 2)).subscribeOn(Schedulers.io());
            MaybeToSingle single = new MaybeToSingle(maybe, null);
            // FilmsByCinemaSource produces the storage models that MapStorageFilms then converts
            // to Film.
            SingleMap storedFilms = new SingleMap(single, new ActionDispatcher(new FilmsByCinemaSource(storage), 9));
            return new SingleMap(storedFilms, new ActionDispatcher(new MapStorageFilms(), 2));
        }

        // A fresh null key reads the all-films rows.
        return this.getAllFilms();
    }

    @Override
    public void clearCache() {
        this.clearGetFilmsCache();
    }

    @Override
    public Single getAllFilms() {
        FilmStorageImpl storage = (FilmStorageImpl) this.filmStorage;
        FilmDao dao = storage.filmDao;
        // IS NULL is needed because comparing with = never matches a NULL column in SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM films WHERE cinemaIdsKey IS NULL", 0);
        // As in getFilmsFromCache, an empty result fails the Single for a direct caller, because
        // MaybeToSingle has no default value.
        Maybe maybe = Maybe.fromCallable(new FilmQueryCallable(dao, query, 1)).subscribeOn(Schedulers.io());
        MaybeToSingle single = new MaybeToSingle(maybe, null);
        SingleMap storedFilms = new SingleMap(single, new ActionDispatcher(new AllFilmsSource(storage), 11));
        return new SingleMap(storedFilms, new ActionDispatcher(new MapAllStorageFilms(), 6));
    }

    @Override
    public Single getFilmById(String filmId) {
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        FilmStorageImpl storage = (FilmStorageImpl) this.filmStorage;
        FilmDao dao = storage.filmDao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM films WHERE id = ? LIMIT 1", 1);
        query.bindString(1, filmId);
        Maybe maybe = Maybe.fromCallable(new FilmQueryCallable(dao, query, 0)).subscribeOn(Schedulers.io());
        MaybeToSingle single = new MaybeToSingle(maybe, null);
        SingleMap storedFilm = new SingleMap(single, new ActionDispatcher(new FilmByIdSource(storage), 10));
        return new SingleMap(storedFilm, new ActionDispatcher(new MapStorageFilm(), 3));
    }

    @Override
    public Film getFilmForHoCode(String filmHoCode) {
        Intrinsics.checkNotNullParameter(filmHoCode, "filmHoCode");
        ResultData data = (ResultData) this.unfilteredFilmsSubject.getValue();
        List value =  data != null ? (List) data.getData() : null;
        if(value != null) {
            ArrayList arrayList = new ArrayList();
            Iterator iterator = value.iterator();

            while (iterator.hasNext()) {
                Object obj = iterator.next();
                if(Intrinsics.areEqual(((Film) obj).getHoCode(), filmHoCode)) {
                    arrayList.add(obj);
                }
            }
            // getOrNull(0) gives null for an empty match list.
            return (Film) CollectionsKt.getOrNull(arrayList, 0);
        }
        return null;
    }

    @Override
    public Film getFilmForId(String filmId) {
        Intrinsics.checkNotNullParameter(filmId, "filmId");
        ResultData data = (ResultData) this.unfilteredFilmsSubject.getValue();
        List value = data != null ? (List) data.getData() : null;
        if(value != null) {
            ArrayList arrayList = new ArrayList();
            for(Object obj : value) {
                if(Intrinsics.areEqual(((Film) obj).getId(), filmId)) {
                    arrayList.add(obj);
                }
            }
            return (Film) CollectionsKt.getOrNull(arrayList, 0);
        }
        return null;
    }

    @Override
    public Single getFilms(List<String> cinemaIds, boolean useCache, boolean userIsLoggedIn) {
        Intrinsics.checkNotNullParameter(cinemaIds, "cinemaIds");
        // Sorting makes the key independent of order: ["B","A"] and ["A","B"] both give ["A","B"].
        // An empty list gives null, which means all films.
        String cinemaIdsKey = cinemaIds.isEmpty() ? null : new Gson().toJson(CollectionsKt.sorted(cinemaIds));
        return useCache ? this.getFilms(cinemaIdsKey, userIsLoggedIn) : this.getFilmsFromApi(cinemaIdsKey, userIsLoggedIn);
    }

    @Override
    public Single getFilmsForCinema(String cinemaId) {
        if(cinemaId == null) {
            // A null ID fails the Single instead of throwing.
            return Single.error(new Throwable("Cinema ID cannot be null"));
        }
        Single filmsFromCache = this.getFilmsFromCache(this.currentCinemasKey);
        SingleFlatMap cinemaFilms = new SingleFlatMap(filmsFromCache, new ActionDispatcher(new FilterFilmsByCinema(cinemaId), 4));
        return new SingleMap(cinemaFilms, new ActionDispatcher(new CinemaFilmsFilter(cinemaId), 5));
    }

    @Override
    public List<Film> getFilmsForCinemaSync(String cinemaId) {
        List filmsFromCache = null;
        if(cinemaId != null) {
            ResultData data = (ResultData) this.filmsByCinemasSubject.getValue();
            if(data != null) {
                List filmList = (List) data.getData();
                if(filmList != null) {
                    ArrayList cinemaFilms = new ArrayList();
                    Iterator iterator1 = filmList.iterator();
                    while(iterator1.hasNext()) {
                        Object film = iterator1.next();
                        if(ArraysKt.contains(((Film) film).getCinemaIds(), cinemaId)) {
                            cinemaFilms.add(film);
                        }
                    }
                    filmsFromCache = cinemaFilms;
                }
            }
            // Example: the per-cinema subject holds films listing only cinema A and cinemaId is B.
            // The first pass gives an empty list, so the unfiltered list is searched for B.
            if(filmsFromCache == null || filmsFromCache.isEmpty()) {
                ResultData data2 = (ResultData) this.unfilteredFilmsSubject.getValue();
                if(data2 != null) {
                    List value = (List) data2.getData();
                    if(value != null) {
                        ArrayList arrayList = new ArrayList();
                        for (Object film : value) {
                            if (ArraysKt.contains(((Film) film).getCinemaIds(), cinemaId)) {
                                arrayList.add(film);
                            }
                        }
                        filmsFromCache = arrayList;
                    }
                    else {
                        filmsFromCache = EmptyList.INSTANCE;
                    }
                }
                else {
                    filmsFromCache = EmptyList.INSTANCE;
                }
            }
            // Every branch above has assigned a non-null list by now. A non-null cinemaId
            // therefore always returns here, and the code below serves only a null cinemaId.
            if(filmsFromCache != null) {
                return filmsFromCache;
            }
        }
        ResultData value2 = (ResultData) this.unfilteredFilmsSubject.getValue();
        List<Film> list1 = value2 == null ? null : (List) value2.getData();
        return list1 == null ? EmptyList.INSTANCE : list1;
    }

    @Override
    public Observable getFilmsForCinemas(List<String> cinemaIds) {
        Intrinsics.checkNotNullParameter(cinemaIds, "cinemaIds");
        // An empty list selects all films, served by unfilteredFilmsSubject.
        if(cinemaIds.isEmpty()) {
            return this.unfilteredFilmsSubject;
        }
        String cinemaIdsKey = new Gson().toJson(CollectionsKt.sorted(cinemaIds));
        // When the set changes, the shared subject is reset to idle with no data, so subscribers
        // don't receive the previous set's films, and currentCinemasKey is updated for
        // getFilmsForCinema. Asking for the same set again keeps the current value.
        if(!Intrinsics.areEqual(cinemaIdsKey, this.currentCinemasKey)) {
            this.filmsByCinemasSubject.onNext(new ResultData(ResultStateIdle.INSTANCE, null));
            this.currentCinemasKey = cinemaIdsKey;
        }
        return this.filmsByCinemasSubject;
    }

    @Override
    public Completable refreshFilmList(List<String> cinemaIds, boolean userIsLoggedIn) {
        Intrinsics.checkNotNullParameter(cinemaIds, "cinemaIds");
        Single single = this.getFilmsFromApi(cinemaIds.isEmpty() ? null : new Gson().toJson(CollectionsKt.sorted(cinemaIds)), userIsLoggedIn);
        ObjectHelper.requireNonNull(single, "single is null");
        return new CompletableFromSingle(single);
    }

    // Entry points invoked by the function adapters.
    public static SingleSource applyGetFilms(final Function1 tmp0, final Object p0) {
        // Each adapter invokes the Kotlin function and casts its result; a result of another type
        // throws ClassCastException.
        return (SingleSource) tmp0.invoke(p0);
    }

    public static List applyGetFilmsForCinemaList(final Function1 tmp0, final Object p0) {
        return (List) tmp0.invoke(p0);
    }

    public static SingleSource applyGetFilmsForCinema(final Function1 tmp0, final Object p0) {
        return (SingleSource) tmp0.invoke(p0);
    }

    public static List applyGetFilmsFromCache(final Function1 tmp0, final Object p0) {
        return (List) tmp0.invoke(p0);
    }

    public static SingleSource applyGetFilmsAlt(final Function1 tmp0, final Object p0) {
        return (SingleSource) tmp0.invoke(p0);
    }

    public static List applyGetFilmsFromApiList(final Function1 tmp0, final Object p0) {
        return (List) tmp0.invoke(p0);
    }

    public static List applyGetAllFilms(final Function1 tmp0, final Object p0) {
        return (List) tmp0.invoke(p0);
    }

    public static Film applyGetFilmById(final Function1 tmp0, final Object p0) {
        return (Film) tmp0.invoke(p0);
    }

    public static void acceptFilmsFromApiStart(final Function1 tmp0, final Object p0) {
        // The accept variants call the function for its side effect and drop the Unit it returns.
        tmp0.invoke(p0);
    }

    public static void acceptFilmsFromApiNext(final Function1 tmp0, final Object p0) {
        tmp0.invoke(p0);
    }

    public static void acceptFilmsFromApiDone(final Function1 tmp0, final Object p0) {
        tmp0.invoke(p0);
    }

    /**
     * FlatMap step of getFilms(String, boolean). An empty list, whether a cache miss or a
     * swallowed error, leads to an API load with the same key and login flag; otherwise the cached
     * list is wrapped in a Single.
     */
    final class FilmsFallback extends Lambda implements Function1 {
        final String cinemaIds;
        final boolean loggedIn;

        public SingleSource invoke(List films) {
            Intrinsics.checkNotNullParameter(films, "films");
            return films.isEmpty() ?
                    FilmRepositoryImpl.this.getFilmsFromApi(this.cinemaIds, this.loggedIn) :
                    Single.just(films);
        }

        @Override
        public Object invoke(Object p1) {
            return this.invoke((List)p1);
        }

        FilmsFallback(String cinemaIds, boolean loggedIn) {
            super(1);
            this.cinemaIds = cinemaIds;
            this.loggedIn = loggedIn;
        }
    }

    /**
     * Error handler for the cache read. Every throwable, including the error from an empty Room
     * result, is replaced by an empty list so that FilmsFallback goes to the API. It holds no
     * state, so one shared instance is used.
     */
    static final class EmptyFilmsOnError extends Lambda implements Function1 {
        static final EmptyFilmsOnError INSTANCE = new EmptyFilmsOnError();

        public SingleSource invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "it");
            return Single.just(EmptyList.INSTANCE);
        }

        @Override
        public Object invoke(Object p1) {
            return this.invoke((Throwable)p1);
        }

        EmptyFilmsOnError() {
            super(1);
        }
    }

    /**
     * Maps API entities to Film. It removes the key's cache age before anything else, so the old
     * age is gone even if a later step fails; SaveFilms records a new one on success.
     */
    final class MapApiFilms extends Lambda implements Function1 {
        final String cinemaIds;

        public List<Film> invoke(List<? extends FilmEntity> filmEntities) {
            Intrinsics.checkNotNullParameter(filmEntities, "result");
            cacheAge.remove(this.cinemaIds == null ? FilmRepositoryImpl.this.CACHE_KEY_ALL_FILMS : this.cinemaIds);
            Timber.i("Got %d films", filmEntities.size());
            ArrayList arrayList = new ArrayList();
            for (FilmEntity filmEntity : filmEntities) {
                // Entities for which mappingService returns null are dropped, so the list can be
                // shorter than the response. For example, 12 entities with 2 unmappable are logged
                // as 12 but give 10 films.
                Film film = FilmRepositoryImpl.this.mappingService.mapFilm(filmEntity);
                if(film != null) {
                    arrayList.add(film);
                }
            }
            return CollectionsKt.toList(arrayList);
        }

        @Override
        public Object invoke(Object p1) {
            return this.invoke((List)p1);
        }

        MapApiFilms(String cinemaIds) {
            super(1);
            this.cinemaIds = cinemaIds;
        }
    }

    /**
     * Success step of getFilmsFromApi. It records a new cache age, writes the films to Room in the
     * background and publishes them to the subject for the key.
     */
    final class SaveFilms extends Lambda implements Function1 {
        final String cinemaIds;

        public void invoke(List<Film> inArgs) {
            // A new timeout of getDataRefreshMinutes is stored under the key, or under
            // CACHE_KEY_ALL_FILMS for the null key, and getFilmsFromCache checks it later.
            Timeout timeout = FilmRepositoryImpl.this.timeoutFactory.start(FilmRepositoryImpl.this.connectivitySettings.getDataRefreshMinutes());
            cacheAge.put(this.cinemaIds == null ? FilmRepositoryImpl.this.CACHE_KEY_ALL_FILMS : this.cinemaIds, timeout);
            FilmStorage filmStorage = FilmRepositoryImpl.this.filmStorage;
            Intrinsics.checkNotNull(inArgs);

            // Two mapping passes: Film to FilmStorageModel, then storage model to the Room row
            // type.
            ArrayList<FilmStorageModel> storageModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(inArgs, 10));
            for (Film film : inArgs) {
                storageModels.add(FilmRepositoryImpl.this.convertDomainModelToStorageModel(film));
            }
            String cinemaIdsKey = this.cinemaIds;
            FilmStorageImpl storage = (FilmStorageImpl) filmStorage;
            ArrayList<FilmsRoomModel> roomModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(storageModels, 10));
            for (FilmStorageModel model : storageModels) {
                roomModels.add(new FilmsRoomModel(null, model.id, model.title, model.hoCode, model.hopk, model.rating,
                        model.ratingDescription, model.websiteUrl, model.runTime, model.displaySequence, model.openingDate,
                        model.advanceBookingDate, model.genreName, model.customerRating, model.directors, model.actors,
                        model.cinemaIds, null, model.twitterTag, model.synopsis, model.trailerUrl,
                        model.customerTrailerRating, model.cinemaAttributeLinks, model.averageRating,
                        model.landscapePosterUrl, model.landscapeFallbackUrl, model.censorRatingCdnUrl,
                        model.regionCode, 131073, null));
            }
            ArrayList<FilmsRoomModel> keyedModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(roomModels, 10));
            // Every row gets this load's key, so later reads by that key, or by a null key for all
            // films, find these rows.
            for (FilmsRoomModel roomModel : roomModels) {
                roomModel.cinemaIdsKey = cinemaIdsKey;
                keyedModels.add(roomModel);
            }
            SaveFilmsAction saveFilmsAction = new SaveFilmsAction(cinemaIdsKey, 1, storage, keyedModels);
            // The write runs on the io scheduler and is not awaited. The subject below is updated
            // before the rows are stored, a failure is only logged by LogSaveError, and
            // EmptyAction ignores completion.
            SubscribersKt.subscribeBy(new CompletableFromAction(saveFilmsAction).subscribeOn(Schedulers.io()),
                    LogSaveError.INSTANCE, EmptyAction.INSTANCE);
            // A null key publishes to unfilteredFilmsSubject. A non-null key publishes to the
            // shared filmsByCinemasSubject without checking currentCinemasKey.
            if(this.cinemaIds == null) {
                BehaviorSubject resultSubject = unfilteredFilmsSubject;
                resultSubject.onNext(new ResultData(ResultStateSuccess.INSTANCE, inArgs));
                return;
            }
            BehaviorSubject resultSubject1 = filmsByCinemasSubject;
            ResultData resultData = new ResultData(ResultStateSuccess.INSTANCE, inArgs);
            resultSubject1.onNext(resultData);
        }

        @Override
        public Object invoke(Object p1) {
            this.invoke((List)p1);
            return Unit.INSTANCE;
        }

        SaveFilms(String cinemaIds) {
            super(1);
            this.cinemaIds = cinemaIds;
        }
    }

    /**
     * Error step of getFilmsFromApi. It publishes an error state with null data, so the subject no
     * longer holds the previous films. The sync lookups find nothing in that subject until the
     * next success.
     */
    final class SetErrorState extends Lambda implements Function1 {
        final String cinemaIds;

        public void invoke(Throwable throwable) {
            if(this.cinemaIds == null) {
                BehaviorSubject resultSubject = unfilteredFilmsSubject;
                Intrinsics.checkNotNull(throwable);
                resultSubject.onNext(new ResultData(new ResultStateError(throwable), null));
                return;
            }
            BehaviorSubject resultSubject = filmsByCinemasSubject;
            Intrinsics.checkNotNull(throwable);
            resultSubject.onNext(new ResultData(new ResultStateError(throwable), null));
        }

        @Override
        public Object invoke(Object p1) {
            this.invoke((Throwable)p1);
            return Unit.INSTANCE;
        }

        SetErrorState(String cinemaIds) {
            super(1);
            this.cinemaIds = cinemaIds;
        }
    }

    /**
     * Subscribe step of getFilmsFromApi. It publishes a loading state that keeps the subject's
     * current films, so the old list stays available while the request runs.
     */
    final class SetLoadingState extends Lambda implements Function1 {

        final String cinemaIds;


        public void invoke(Disposable disposable) {
            if(this.cinemaIds == null) {
                ResultStateLoading resultStateLoading = ResultStateLoading.INSTANCE;
                ResultData data = (ResultData) unfilteredFilmsSubject.getValue();
                // Idle and error states hold null data, hence the EmptyList default.
                List films = data != null ? (List) data.getData() : null;
                unfilteredFilmsSubject.onNext(new ResultData(resultStateLoading,
                        films == null ? EmptyList.INSTANCE : films));
            }
            else {
                ResultStateLoading resultStateLoading1 = ResultStateLoading.INSTANCE;
                ResultData data1 = (ResultData) filmsByCinemasSubject.getValue();
                List films1 = data1 != null ? (List) data1.getData() : null;
                filmsByCinemasSubject.onNext(new ResultData(resultStateLoading1,
                        films1 == null ? EmptyList.INSTANCE : films1));
            }
        }

        @Override
        public Object invoke(Object p1) {
            this.invoke((Disposable)p1);
            return Unit.INSTANCE;
        }

        SetLoadingState(String cinemaIds) {
            super(1);
            this.cinemaIds = cinemaIds;
        }
    }

    /**
     * Error callback for the background Room write. It logs the failure and swallows it, so the
     * API result still counts as a success.
     */
    static final class LogSaveError extends Lambda implements Function1 {
        static final LogSaveError INSTANCE = new LogSaveError();

        public void invoke(Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "error");
            Timber.e("Error saving films: " + throwable);
        }

        @Override
        public Object invoke(Object o) {
            this.invoke((Throwable) o);
            return Unit.INSTANCE;
        }

        LogSaveError() {
            super(1);
        }
    }

    /**
     * Completion callback for the background Room write; it does nothing.
     */
    static final class EmptyAction extends Lambda implements Function0 {
        static final EmptyAction INSTANCE = new EmptyAction();

        public void doNothing() {
        }

        @Override
        public Object invoke() {
            this.doNothing();
            return Unit.INSTANCE;
        }

        EmptyAction() {
            super(0);
        }
    }

    /**
     * Converts the rows read by getAllFilms to Film, keeping their order; an empty list stays
     * empty.
     */
    final class MapAllStorageFilms extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            return this.invoke((List)p1);
        }

        public List invoke(List list) {
            Intrinsics.checkNotNullParameter(list, "films");
            ArrayList films = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Object o : list) {
                FilmStorageModel filmStorageModel = (FilmStorageModel) o;
                films.add(FilmRepositoryImpl.this.convertStorageModelToDomainModel(filmStorageModel));
            }
            return films;
        }

        MapAllStorageFilms() {
            super(1);
        }
    }

    /**
     * Converts the single row found by getFilmById.
     */
    final class MapStorageFilm extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            return this.invoke((FilmStorageModel)p1);
        }

        public Film invoke(FilmStorageModel filmStorageModel) {
            Intrinsics.checkNotNullParameter(filmStorageModel, "film");
            return FilmRepositoryImpl.this.convertStorageModelToDomainModel(filmStorageModel);
        }

        MapStorageFilm() {
            super(1);
        }
    }

    /**
     * Converts the rows stored for one cinema key in getFilmsFromCache, with the same logic as
     * MapAllStorageFilms.
     */
    final class MapStorageFilms extends Lambda implements Function1 {
        @Override
        public Object invoke(Object p1) {
            return this.invoke((List)p1);
        }

        public List invoke(List list) {
            Intrinsics.checkNotNullParameter(list, "films");
            ArrayList films = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

            for(Object obj : list) {
                FilmStorageModel filmStorageModel = (FilmStorageModel) obj;
                films.add(FilmRepositoryImpl.this.convertStorageModelToDomainModel(filmStorageModel));
            }
            return films;
        }

        MapStorageFilms() {
            super(1);
        }
    }

    /**
     * Last step of getFilmsForCinema. It keeps only films whose cinemaIds array contains the
     * cinema ID, in their original order.
     */
    final class CinemaFilmsFilter extends Lambda implements Function1 {
        final String cinemaId;

        CinemaFilmsFilter(String cinemaId) {
            super(1);
            this.cinemaId = cinemaId;
        }

        @Override
        public Object invoke(Object p1) {
            return this.invoke((List)p1);
        }

        public List invoke(List films) {
            Intrinsics.checkNotNullParameter(films, "films");
            ArrayList arrayList = new ArrayList();
            Iterator iterator = films.iterator();
            while (iterator.hasNext()) {
                Object film = iterator.next();
                if(ArraysKt.contains(((Film) film).getCinemaIds(), this.cinemaId)) {
                    arrayList.add(film);
                }
            }
            return arrayList;
        }
    }

    /**
     * Chooses the source for getFilmsForCinema. The given list is kept if at least one film lists
     * the cinema; otherwise, including for an empty list, getAllFilms is read. For example, cached
     * films for [A,B] with none listing C switch to all stored films, which CinemaFilmsFilter then
     * narrows to C.
     */
    final class FilterFilmsByCinema extends Lambda implements Function1 {
        final String cinemaId;

        public SingleSource invoke(List films) {
            Intrinsics.checkNotNullParameter(films, "films");
            String targetCinemaId = this.cinemaId;
            if(!films.isEmpty()) {
                Iterator iterator = films.iterator();

                while (iterator.hasNext()) {
                    if(ArraysKt.contains(((Film) iterator.next()).getCinemaIds(), targetCinemaId)) {
                        return Single.just(films);
                    }
                }
            }
            return FilmRepositoryImpl.this.getAllFilms();
        }

        @Override
        public Object invoke(Object obj) {
            return this.invoke((List) obj);
        }

        FilterFilmsByCinema(String cinemaId) {
            super(1);
            this.cinemaId = cinemaId;
        }
    }


    /**
     * Request step handed to sendWithUserSessionIdRetry. It sets the token's user session ID on
     * the request and sends it through mobileApi. The request object is changed in place each time
     * the step runs, replacing any earlier session ID.
     */
    final class SendFilmsRequest extends Lambda implements Function1 {
        final GetFilmsRequest request;
        final FilmRepositoryImpl repository;

        public Single invoke(UserSessionToken token) {
            Intrinsics.checkNotNullParameter(token, "token");

            this.request.setUserSessionId(token.getUserSessionId());
            Single filmEntitySingle = this.repository.mobileApi.getFilms(this.request);
            Intrinsics.checkNotNullExpressionValue(filmEntitySingle, "getFilms(...)");
            return filmEntitySingle;
        }

        SendFilmsRequest(GetFilmsRequest request, FilmRepositoryImpl repository) {
            super(1);
            this.request = request;
            this.repository = repository;
        }

        @Override
        public Object invoke(Object p1) {
            return this.invoke((UserSessionToken)p1);
        }
    }


}
