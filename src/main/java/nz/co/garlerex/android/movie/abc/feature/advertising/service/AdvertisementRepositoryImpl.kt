/*
 * Loads the advertisements for a territory from the OData API in two calls: first the advertising
 * profiles, then the media for those profile ids. One list is kept in memory, together with the
 * territory it was fetched for. getAdvertisements answers from that cache only when the territory
 * matches. Otherwise it chains the profile call into the media call. The cache and territory are
 * written only after the media call succeeds.
 */
package nz.co.garlerex.android.movie.abc.feature.advertising.service

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement
import nz.co.garlerex.android.movie.abc.feature.advertising.AdvertisementProfile
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi
import nz.co.garlerex.android.movie.abc.utils.MemoryCache
import unnamed.AdvertisingMediaModel
import unnamed.AdvertisingProfileModel
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single

class AdvertisementRepositoryImpl @Inject constructor(
    private val oDataApi: ODataApi
) : AdvertisementRepository {
    /**
     * Holds one list only; together with lastTerritoryId it acts as a single-entry cache keyed by
     * territory.
     */
    private val memoryCache = MemoryCache<List<Advertisement>>()
    private var lastTerritoryId: String? = null

    override fun getAdvertisements(territoryId: String): Single<List<Advertisement>> {

        // Cached advertisements are only reused for the same territory
        if (memoryCache.isAvailable() && lastTerritoryId == territoryId) {
            return Single.just(memoryCache.get())
        }

        return SingleFlatMap(this.getAdvertisingProfiles(territoryId)) {
            val advertisementProfileIds = it.map { ap -> ap.profileId }
            // With no profiles, an empty list is emitted without calling the media API. The cache
            // is left as it was, so the next call for this territory fetches profiles again.
            if (advertisementProfileIds.count() == 0) {
                return@SingleFlatMap Single.just(emptyList<Advertisement>())
            }

            return@SingleFlatMap this.getAdvertisementMedia(advertisementProfileIds, territoryId)
        }
    }

    private fun getAdvertisingProfiles(territoryId: String): Single<List<AdvertisementProfile>> {
        // Profiles without an id are dropped, so ids [null, "a"] become ["a"].
        return SingleMap(oDataApi.getAdvertisingProfiles(territoryId) as Single<List<AdvertisingProfileModel>>) { it -> it.mapNotNull { ap -> ap.id?.let { AdvertisementProfile(it) } }.toList() }
    }

    private fun getAdvertisementMedia(
        profileIds: List<String>,
        selectedTerritoryId: String,
    ): Single<List<Advertisement>> {
        return SingleDoOnSuccess(SingleMap(oDataApi.getAdvertisingMedia(profileIds, selectedTerritoryId) as Single<List<AdvertisingMediaModel>>) {
            val advertisements = ArrayList<Advertisement>()

            it.forEach {
                val url = it?.url

                // Only http(s) URLs are kept
                val filteredUrl = if (url != null) {
                    if (url.lowercase().startsWith("http")) {
                        url
                    } else {
                        null
                    }
                } else {
                    null
                }

                val id = it.id
                // Entries with a null or empty id are skipped whatever their url.
                if (!id.isNullOrEmpty()) {
                    advertisements.add(Advertisement(id, filteredUrl))
                }
            }

            return@SingleMap advertisements.toList()
        }) {
            // Runs only on success, so a failed media call leaves the earlier cache and territory
            // in place.
            memoryCache.set(it)
            lastTerritoryId = selectedTerritoryId
        }
    }
}
