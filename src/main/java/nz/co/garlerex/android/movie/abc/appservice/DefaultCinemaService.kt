/*
 * Loads the cinema list from the mobile API or from the in-memory CinemaData store, and posts
 * GetCinemas task states on the bus as the load starts, finishes or fails. The promise-based
 * getCinemas is wrapped into an Rx Single by getCinemasSingle. That Single also waits for the
 * first selected territory and can keep only cinemas whose regionCode matches it. Lookups by id
 * and by film read that list or CinemaData. A successful API fetch removes every "C:"-prefixed
 * cache entry and replaces CinemaData's list.
 */
package nz.co.garlerex.android.movie.abc.appservice

import com.android.volley.VolleyError

import javax.inject.Inject

import nz.co.garlerex.android.movie.abc.cache.CacheProvider
import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData
import nz.co.garlerex.android.movie.abc.dataprovider.data.NoDataAvailableException
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface
import nz.co.garlerex.android.movie.abc.feature.cinemas.SiteGroupRepository
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository
import nz.co.garlerex.android.movie.abc.maptoDomain
import nz.co.garlerex.android.movie.abc.models.Cinema
import nz.co.garlerex.android.movie.abc.models.Film
import nz.co.garlerex.android.movie.abc.models.filterByExcludedIds
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetCinemasNotification
import nz.co.garlerex.android.movie.abc.utils.Now
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.abc.utils.asRx
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi

import org.jdeferred.Promise
import org.jdeferred.impl.DeferredObject

import timber.log.Timber
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class DefaultCinemaService @Inject constructor(
        private val mCacheProvider: CacheProvider,
        private val mCinemaData: CinemaData,
        private val mobileApi: MobileApi,
        private val promiseManager: PromiseManager,
        private val bus: BusInterface,
        private val connectivitySettings: ConnectivitySettings,
        private val siteGroupRepository: SiteGroupRepository,
        private val territorySelectionRepository: TerritorySelectionRepository
) : CinemaService {

    companion object {
        /**
         * Tag stamped on every TaskState this service posts.
         */
        const val GET_CINEMAS_SERVICE_CALL_TAG = "GetCinemas"
        /**
         * Every cinema cache key starts with this prefix, so clearCache can drop them all in one
         * call; the by-id key for id "42" becomes "C:42".
         */
        private const val CACHE_KEY_CINEMA_PREFIX = "C:"
        private const val CACHE_KEY_CINEMA_BY_ID = CACHE_KEY_CINEMA_PREFIX + "%s"
    }

    /**
     * Runs only when an API request succeeds, and before the new list is stored, so stale
     * single-cinema entries cannot outlive the list.
     */
    private fun clearCache() {
        mCacheProvider.removeItems(CACHE_KEY_CINEMA_PREFIX)
        mCinemaData.data = null
    }

    private fun createGetCinemasRequest(): GetCinemasRequest {
        return GetCinemasRequest(connectivitySettings.clientId)
    }

    /**
     * The query string is the key for sharing promises. A cache hit resolves at once and is never
     * registered with promiseManager. Started is posted on the bus even then.
     */
    private fun getCinemas(useCache: Boolean): Promise<List<Cinema>, VolleyError, TaskSuccessState> {
        Timber.d("Get cinemas")
        val request = createGetCinemasRequest()
        val s = "cinemas${request.toUrlQueryString()}"
        // Reuse a request already in flight for the same query
        if (promiseManager.contains(s)) {
            return promiseManager.get(s)
        }

        postNotification(TaskSuccessState.Started)
        val cinemaListPromise = DeferredObject<List<Cinema>, VolleyError, TaskSuccessState>()
        // If reading the data throws NoDataAvailableException despite hasData, the exception is
        // swallowed and the code falls through to an API fetch.
        if (useCache && mCinemaData.hasData()) {
            try {
                cinemaListPromise.resolve(mCinemaData.data)
                Timber.d("Using cached films")
                postNotification(TaskSuccessState.Finished)
                return cinemaListPromise.promise()
            } catch (ignored: NoDataAvailableException) {
            }
        }
        Timber.d("Get cinemas from API")
        cinemaListPromise.notify(TaskSuccessState.Started)

        mobileApi.getCinemas(request)
                .done { cinemas ->
                    cinemaListPromise.notify(TaskSuccessState.Running)
                    // The cache is cleared before the null check, so a null body still wipes the
                    // old list.
                    clearCache()
                    if (cinemas != null) {
                        Timber.d("Got %d cinemas", cinemas.size)
                        var cinemaList : List<Cinema> = cinemas.map { cinema -> maptoDomain(cinema) }

                        // Excluded ids are removed before storing, so neither CinemaData nor any
                        // caller sees them.
                        cinemaList = cinemaList.filterByExcludedIds(connectivitySettings.getExcludedCinemaIds())

                        // The list is stored before resolve, so done callbacks that read
                        // CinemaData already see it.
                        mCinemaData.data = cinemaList
                        cinemaListPromise.notify(TaskSuccessState.Finished)
                        cinemaListPromise.resolve(cinemaList)
                        postNotification(TaskSuccessState.Finished)
                    } else {
                        // A null body rejects with a null error, which listeners must tolerate.
                        cinemaListPromise.reject(null)
                        postNotification(TaskSuccessState.FailedBadData)
                    }
                }
                .fail { volleyError ->
                    Timber.e("Error getting cinemas")
                    cinemaListPromise.reject(volleyError)
                    postNotification(TaskSuccessState.from(volleyError))
                }

        promiseManager.add(s, cinemaListPromise.promise())
        return cinemaListPromise.promise()
    }

    private fun postNotification(state: TaskSuccessState) {
        val serviceState = TaskState(GET_CINEMAS_SERVICE_CALL_TAG, state, Now.get().millis)
        bus.post(GetCinemasNotification(serviceState))
    }

    override fun getCinemaForId(cinemaId: String): Single<Cinema?> {
        // Uses the cache and skips territory filtering. A missing id fails the Single with
        // NoSuchElementException, so it never emits null despite the nullable type.
        return getCinemasSingle(true, false)
                .map { cinemaList ->
                    cinemaList.firstOrNull { it.id == cinemaId }
                            ?: throw NoSuchElementException("Cinema not found with id $cinemaId")
                }
    }

    override fun getCinemaForIdSync(cinemaId: String?): Cinema? {
        if (cinemaId == null) {
            return null
        }

        // A per-id cache entry wins. Otherwise CinemaData answers, which may be null.
        val cachedCinema = mCacheProvider.getItem(String.format(CACHE_KEY_CINEMA_BY_ID, cinemaId)) as Cinema?
        return cachedCinema ?: mCinemaData.getCinemaForId(cinemaId)

    }

    override fun getCinemasForFilm(film: Film): Single<List<Cinema>> {
        // The fetched list is ignored; the call only ensures data is loaded before CinemaData is
        // asked for the film's cinemas.
        return getCinemasSingle(true)
                .map { mCinemaData.getCinemasForFilm(film) }
    }

    override fun getCinemasSingle(useCache: Boolean, filterTerritory: Boolean): Single<List<Cinema>> {
        // zip emits once both sources emit. first(Optional.None) takes the first territory value,
        // or None if the stream completes empty. With territory "AKL" and filtering on, only
        // cinemas with regionCode "AKL" remain; a null or empty id keeps all.
        return Singles.zip(
                territorySelectionRepository.getSelectedTerritoryId().first(Optional.None),
                asRx { getCinemas(useCache) })
                .map { (territoryOptional, cinemas) ->
                    val territoryId: String? = territoryOptional.get()

                    if (filterTerritory && !territoryId.isNullOrEmpty()) {
                        cinemas.filter { it.regionCode == territoryId }
                    } else {
                        cinemas
                    }
                }
    }

    override val siteGroups: Single<List<SiteGroupEntity>?>
        get() = siteGroupRepository.getSiteGroups(true)

}
