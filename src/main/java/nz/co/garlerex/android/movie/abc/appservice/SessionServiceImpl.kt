/*
 * Fetches cinema sessions from the mobile API and returns them either as RxJava Singles or as
 * jdeferred Promises, with three caches in front of the network. Each public call builds a request
 * with createGetSessionsRequest. Promise-based calls go through getSessions: it shares a pending
 * promise for an identical query, serves from the shared session store when the per-key cache age
 * is still fresh, and otherwise fetches through the Promise API path, which fills the store and
 * records timeouts. Business-day groupings are cached in their own map, and a cinema-filter change
 * event on the bus clears all three caches.
 */
package nz.co.garlerex.android.movie.abc.appservice

import com.android.volley.VolleyError
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.BusinessSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterCinemasChangedEvent
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionBusinessDayGroup
import nz.co.garlerex.android.movie.abc.models.Session
import org.jdeferred.android.AndroidDeferredObject
import nz.co.garlerex.android.movie.abc.service.MappingService
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetSessionsNotification
import nz.co.garlerex.android.movie.abc.utils.Now
import nz.co.garlerex.android.movie.abc.utils.Timeout
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.mobileApi.models.GetSessionsRequest
import nz.co.garlerex.android.movie.mobileApi.models.SessionEntity
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi
import org.jdeferred.DoneCallback
import org.jdeferred.Promise
import org.jdeferred.android.AndroidDoneCallback
import org.jdeferred.android.AndroidExecutionScope
import org.jdeferred.impl.DeferredObject
import org.joda.time.DateTime
import timber.log.Timber
import io.reactivex.Single
import com.squareup.otto.Subscribe
import javax.inject.Inject

class SessionServiceImpl @Inject constructor(
    private val mMobileApi: MobileApi,
    private val mMappingService: MappingService,
    private val mConnectivitySettings: ConnectivitySettings,
    private val mSessionData: SessionData,
    private val mBus: BusInterface,
    private val mFilteringService: CinemaFilteringService,
    private val territorySelectionRepository: TerritorySelectionRepository,
    private val mBusinessSettings: BusinessSettings,
    private val mPromiseManager: PromiseManager,
    private val mTimeoutFactory: TimeoutFactory,
    private val businessCalendar: IBusinessCalendar
) : SessionService {

    /**
     * Business-day groups keyed by generateCacheKey; written only when a fetch succeeds, so failed
     * requests leave no entry, and read only when the caller passes isCache.
     */
    private val sessionsBDCache = mutableMapOf<String, List<SessionBusinessDayGroup>>()
    /**
     * Holds a timeout per request key, set after each Promise-path fetch; getSessions serves from
     * the store only while the key for the current request is fresh.
     */
    private val mCacheAge: CacheAge
    /**
     * The includeStartedSessions value of the last successful cinema-type fetch; cinema lookups
     * may use the store only when the current flag equals it.
     */
    private var mPreviousIncludeStartedSessions: Boolean

    /**
     * Sales channel and day offset are always set; every other field is set only when its argument
     * is non-null, so unset fields keep the request's own defaults.
     */
    private fun createGetSessionsRequest(
        filmId: String? = null,
        cinemaIds: List<String>? = null,
        startDate: DateTime? = null,
        includeStartedSessions: Boolean? = null,
        useTerritoryId: Boolean = true
    ): GetSessionsRequest {
        val sessionsRequest = GetSessionsRequest()
        sessionsRequest.salesChannel = mConnectivitySettings.clientClass
        sessionsRequest.offset = mBusinessSettings.startTimeOfDay

        // Territory is added only when the caller allows it and a territory is currently selected;
        // it also becomes part of the cache and promise keys.
        if (useTerritoryId) {
            territorySelectionRepository.selectedTerritoryIdSync?.let { territoryId ->
                sessionsRequest.territoryId = territoryId
            }
        }

        // A film request picks up the active cinema filter, but an explicit cinemaIds list below
        // overwrites it; for example, filmId F with filter [A,B] and cinemaIds [C] sends cinemaId
        // [C], while an empty cinemaIds list keeps [A,B].
        filmId?.let {
            sessionsRequest.filmId = filmId

            mFilteringService.effectiveCinemaIds?.let { cinemaIds ->
                if (cinemaIds.isNotEmpty()) {
                    sessionsRequest.cinemaId = cinemaIds.toTypedArray()
                }
            }
        }

        cinemaIds?.let {
            if (it.isNotEmpty()) {
                sessionsRequest.cinemaId = it.toTypedArray()
            }
        }

        // Start and end are the same value, so a date request asks for one date only.
        startDate?.let {
            sessionsRequest.start = startDate
            sessionsRequest.end = startDate
        }

        includeStartedSessions?.let {
            sessionsRequest.includeStartedSessions = it
        }

        return sessionsRequest
    }

    /**
     * Registering here means the instance receives FilterCinemasChangedEvent from construction
     * onward.
     */
    init {
        mBus.register(this)
        mCacheAge = CacheAge()
        mPreviousIncludeStartedSessions = false
    }

    /**
     * Promise-manager entries and mPreviousIncludeStartedSessions are left as they are.
     */
    override fun clearSessionsCache() {
        mSessionData.clear()
        sessionsBDCache.clear()
        mCacheAge.clear()
    }

    /**
     * Always hits the network through the Rx path with started sessions excluded; that path writes
     * neither the session store nor the cache ages.
     */
    override fun getSessions(cinemaIds: List<String>?): Single<List<Session>> {
        val request = createGetSessionsRequest(cinemaIds = cinemaIds, includeStartedSessions = false)
        return getSessionsFromApiWithRequest(request)
    }

    override fun getSessionsForBusinessDay(
        filmId: String?, cinemaIds: List<String>?, isCache: Boolean, includeStartedSessions: Boolean
    ): Single<List<SessionBusinessDayGroup>> {
        val request = createGetSessionsRequest(
            filmId = filmId,
            cinemaIds = cinemaIds,
            includeStartedSessions = includeStartedSessions
        )
        // The cached groups are keyed by film, cinemas, started-sessions flag and territory taken
        // from the built request.
        val key = generateCacheKey(
            filmId, cinemaIds, includeStartedSessions = includeStartedSessions,
            territoryId = request.territoryId
        )
        // A miss, or isCache false, refetches and regroups, and a success replaces the stored
        // groups for that key.
        return if (sessionsBDCache.containsKey(key) && isCache) {
            Single.just(sessionsBDCache[key])
        } else {
            getSessionsFromApiWithRequest(request).map { sessions ->
                val startTime = System.currentTimeMillis()
                // Grouping runs inside map, so a failed fetch reaches the subscriber as an error
                // and skips both grouping and caching.
                val groups = sessions.groupSessionsByBusinessDay(businessCalendar)
                Timber.d("Time to takes to group sessions - ${System.currentTimeMillis() - startTime}ms")
                groups
            }.doOnSuccess {
                sessionsBDCache[key] = it
            }
        }
    }

    /**
     * Cinema lookups are the only type that passes the started-sessions flag on, which getSessions
     * compares with mPreviousIncludeStartedSessions.
     */
    override fun getSessionsForCinema(
        cinemaId: String, isCache: Boolean, includeStartedSessions: Boolean
    ): Single<List<Session>> = getSessionsAsRx(
        request = createGetSessionsRequest(cinemaIds = listOf(cinemaId), includeStartedSessions = includeStartedSessions),
        type = SessionCacheType.SESSION_CACHE_CINEMA,
        isCache = isCache,
        includeStartedSessions = includeStartedSessions
    )

    override fun getSessionsForDateAndCinema(
        cinemaIds: List<String>, dateTime: DateTime, isCache: Boolean
    ): Single<List<Session>> = getSessionsAsRx(
        request = createGetSessionsRequest(cinemaIds = cinemaIds, startDate = dateTime),
        type = SessionCacheType.SESSION_CACHE_DATE,
        isCache = isCache
    )

    override fun getSessionsForFilm(filmId: String, isCache: Boolean): Single<List<Session>> =
        getSessionsAsRx(
            request = createGetSessionsRequest(filmId = filmId),
            type = SessionCacheType.SESSION_CACHE_FILM,
            isCache = isCache
        )

    /**
     * Returns the Promise directly; with useTerritoryId false the request has no territory, so its
     * promise key and cache key differ from a request for the same film and cinema that does carry
     * one.
     */
    override fun getSessionsForFilmAtCinema(
        filmId: String, cinemaId: String, isCache: Boolean, useTerritoryId: Boolean
    ): Promise<List<Session>, VolleyError, TaskSuccessState> = getSessions(
        request = createGetSessionsRequest(
            filmId = filmId,
            cinemaIds = listOf(cinemaId),
            useTerritoryId = useTerritoryId
        ),
        type = SessionCacheType.SESSION_CACHE_FILM_AT_CINEMA,
        isCache = isCache
    )

    /**
     * Adapts the Promise from getSessions into a Single with asRx.
     */
    private fun getSessionsAsRx(
        request: GetSessionsRequest,
        type: SessionCacheType,
        isCache: Boolean,
        includeStartedSessions: Boolean? = null
    ): Single<List<Session>> = asRx {
        getSessions(request, type, isCache, includeStartedSessions)
    }

    internal fun postGetSessionNotification(tag: String, state: TaskSuccessState, startTime: Long) {
        mBus.post(GetSessionsNotification(TaskState(tag, state, startTime)))
    }

    /**
     * Gives each returned session's film, cinema and territory key the same timeout as the
     * request; for example, film F1 at cinema C2 in territory T records
     * "Film:F1_CinemasC2_Territory:T". A session with no cinema id gets a key with film and
     * territory only.
     */
    private fun updateCacheAge(list: List<Session>, timeout: Timeout, territoryId: String?) {
        list.forEach {
            val cinemaIds = if (it.cinemaId.isNullOrEmpty()) null else listOf(it.cinemaId)
            mCacheAge.put(generateCacheKey(it.filmId, cinemaIds, territoryId = territoryId), timeout)
        }
    }

    @Subscribe
    fun onFilterCinemasChanged(filterCinemasChangedEvent: FilterCinemasChangedEvent) {
        clearSessionsCache()
    }

    /**
     * Promise-path lookup that picks shared promise, store or network, in that order.
     */
    private fun getSessions(
        request: GetSessionsRequest, type: SessionCacheType, isCache: Boolean,
        includeStartedSessions: Boolean? = null
    ): Promise<List<Session>, VolleyError, TaskSuccessState> {
        // Identical queries produce the same key, so a promise still held by the manager is
        // returned as is, and no Started notification is posted for it.
        val key = "sessions:" + request.toUrlQueryString()
        val reqKey = generateCacheKey(request)
        if (mPromiseManager.contains(key)) {
            return mPromiseManager.get(key)
        }

        postGetSessionNotification(type.tag, TaskSuccessState.Started, Now.get().millis)
        // For example, if the last cinema fetch included started sessions and this call excludes
        // them, the store is skipped and the API is called.
        val isCacheLoaded = if (type == SessionCacheType.SESSION_CACHE_CINEMA) {
            isCache && mSessionData.hasData() && mPreviousIncludeStartedSessions == includeStartedSessions
        } else {
            isCache && mSessionData.hasData()
        }

        if (isCacheLoaded) {
            // Cinema lookups check freshness against the configured refresh minutes; the other
            // types use the one-argument check.
            val success = if (type == SessionCacheType.SESSION_CACHE_CINEMA) {
                mCacheAge.isFresh(reqKey, mConnectivitySettings.dataRefreshMinutes)
            } else {
                mCacheAge.isFresh(reqKey)
            }
            if (success) {
                val deferredObject = DeferredObject<List<Session>, VolleyError, TaskSuccessState>()
                // The when covers all four cache types, so adding a type requires a branch here.
                val sessions = when (type) {
                    SessionCacheType.SESSION_CACHE_FILM -> mSessionData.getSessionsForFilm(request.filmId)
                    // Only the first cinema id of the request is used for store reads.
                    SessionCacheType.SESSION_CACHE_CINEMA -> mSessionData.getSessionsForCinema(request.cinemaId?.firstOrNull())
                    SessionCacheType.SESSION_CACHE_FILM_AT_CINEMA -> mSessionData.getSessionsAtCinemaForFilm(
                        request.cinemaId?.firstOrNull(), request.filmId
                    )

                    SessionCacheType.SESSION_CACHE_DATE -> mSessionData.getSessionsForDateAndCinemaIds(
                        request.start,
                        request.territoryId,
                        businessCalendar,
                        *(request.cinemaId ?: emptyArray())
                    )
                }

                // The promise is resolved before it is returned, so done callbacks that callers
                // attach run straight away with a copy of the stored list.
                deferredObject.resolve(ArrayList(sessions))
                postGetSessionNotification(type.tag, TaskSuccessState.Finished, Now.get().millis)
                return deferredObject.promise()
            } else {
                // Stale or missing entries fall through to the network fetch below.
                Timber.d("No sessions or cache expired for request: $request")
            }
        }

        // The timeout starts when the response arrives, not when the request was sent.
        val promise =
            getSessionsFromApiWithRequest(request, type.tag).then(DoneCallback { sessions ->
                val timeout = mTimeoutFactory.start(mConnectivitySettings.dataRefreshMinutes)
                mCacheAge.put(reqKey, timeout)
                // Film and cinema fetches also mark each session's film, cinema and territory key
                // fresh via updateCacheAge.
                if (type == SessionCacheType.SESSION_CACHE_FILM || type == SessionCacheType.SESSION_CACHE_CINEMA) {
                    updateCacheAge(sessions, timeout, request.territoryId)
                }

                if (type == SessionCacheType.SESSION_CACHE_CINEMA) {
                    // A null flag is stored as false.
                    mPreviousIncludeStartedSessions = includeStartedSessions ?: false
                }
            }).then(DoneCallback { sessions ->
                DeferredObject<List<Session>, VolleyError, TaskSuccessState>().resolve(sessions)
            })
        // Film and cinema promises are also stored under their type tag.
        mPromiseManager.add(key, promise)
        if (type == SessionCacheType.SESSION_CACHE_FILM || type == SessionCacheType.SESSION_CACHE_CINEMA) {
            mPromiseManager.add(type.tag, promise)
        }
        return promise
    }

    /**
     * Drops sessions that the mapper cannot convert; unlike the Promise overload, it posts no
     * notifications.
     */
    private fun getSessionsFromApiWithRequest(request: GetSessionsRequest): Single<List<Session>> =
        asRx { mMobileApi.getSessions(request) }.map { sessions ->
            sessions.map { mMappingService.mapSession(it) }.filterNotNull().toList()
        }

    private fun getSessionsFromApiWithRequest(
        request: GetSessionsRequest,
        callerTag: String
    ): Promise<List<Session>, VolleyError, TaskSuccessState> {
        // Progress states go to the deferred's progress listeners, while the bus notification
        // carries the caller's tag and the fetch start time.
        val deferred = AndroidDeferredObject<List<Session>, VolleyError, TaskSuccessState>()
        val startTime = Now.get().millis

        deferred.notify(TaskSuccessState.Started)
        mMobileApi.getSessions(request).done(object : AndroidDoneCallback<List<SessionEntity>> {
            // Runs the callback in the background scope, so mapping and the store write happen off
            // the main thread.
            override fun getExecutionScope(): AndroidExecutionScope {
                return AndroidExecutionScope.BACKGROUND
            }

            public override fun onDone(entities: List<SessionEntity>?) {
                deferred.notify(TaskSuccessState.Running)
                // A null response is treated as an empty list, and entities that fail to map are
                // skipped.
                val sessions = (entities ?: emptyList()).mapNotNull {
                    mMappingService.mapSession(it)
                }
                // Every fetch on this path adds to the session store, so sessions of earlier
                // responses stay readable.
                mSessionData.setData(sessions)
                // Progress listeners see Finished before the done callbacks run.
                deferred.notify(TaskSuccessState.Finished)
                deferred.resolve(sessions)
                postGetSessionNotification(
                    callerTag, TaskSuccessState.Finished, startTime
                )
            }
        }).fail { error ->
            Timber.e(error, "failed to call API getSessions for request: $request")
            // The failure notification takes its state from the error, with the same tag and start
            // time as the success case.
            deferred.reject(error)
            postGetSessionNotification(
                callerTag, TaskSuccessState.from(error), startTime
            )
        }
        return deferred.promise()
    }

    companion object {
        /**
         * Joins the parts that are present with "_"; for example, film F1, cinemas [A,B], included
         * true and no territory give "Film:F1_CinemasA,B_Included:true". An empty cinema list adds
         * nothing.
         */
        private fun generateCacheKey(
            filmId: String? = null, cinemaIds: List<String>? = null,
            startTime: DateTime? = null, includeStartedSessions: Boolean? = null,
            territoryId: String?
        ): String {
            val params = mutableListOf<String>()
            filmId?.let { params.add("Film:$it") }
            cinemaIds?.let {
                if (it.isNotEmpty()) {
                    params.add("Cinemas${it.joinToString(",")}")
                }
            }
            startTime?.let { params.add("Datetime:$it") }
            includeStartedSessions?.let { params.add("Included:$it") }
            territoryId?.let { params.add("Territory:$it") }
            return params.joinToString("_")
        }

        /**
         * A request without cinema ids passes an empty list, which adds no cinema part to the key.
         */
        private fun generateCacheKey(request: GetSessionsRequest): String = generateCacheKey(
            request.filmId,
            request.cinemaId?.asList() ?: emptyList(),
            request.start,
            request.includeStartedSessions,
            territoryId = request.territoryId
        )

        /**
         * Groups sessions by the start of their business day, sorts each group by showtime, then
         * sorts the groups by business day.
         */
        private fun List<Session>.groupSessionsByBusinessDay(businessCalendar: IBusinessCalendar) =
            groupBy { businessCalendar.startOfBusinessDateComponent(it.showtime) }
                .map { entry -> SessionBusinessDayGroup(entry.key, entry.value.sortedBy { it.showtime }) }
                .sortedBy { it.businessDay }
    }
}
