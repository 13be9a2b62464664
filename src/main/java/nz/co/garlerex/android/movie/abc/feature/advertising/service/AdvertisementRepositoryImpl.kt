package nz.co.garlerex.android.movie.abc.feature.advertising.service

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.feature.advertising.Advertisement
import nz.co.garlerex.android.movie.abc.feature.advertising.AdvertisementProfile
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi
import nz.co.garlerex.android.movie.abc.utils.MemoryCache
import unnamed.AdvertisingMediaModel
import unnamed.AdvertisingProfileModel
import io.reactivex.internal.operators.single.SingleDoOnSuccess as hc5
import io.reactivex.internal.operators.single.SingleFlatMap as lc5
import io.reactivex.internal.operators.single.SingleMap as rc5
import io.reactivex.Single as vb5

/**
 * Caches a single advertisement list, valid only for the territory in lastTerritoryId.
 */
class AdvertisementRepositoryImpl @Inject constructor(
    private val oDataApi: ODataApi
) : AdvertisementRepository {
    private val memoryCache = MemoryCache<List<Advertisement>>()
    private var lastTerritoryId: String? = null

    override fun getAdvertisements(territoryId: String): vb5<List<Advertisement>> {

        // Cached advertisements are only reused for the same territory
        if (memoryCache.isAvailable() && lastTerritoryId == territoryId) {
            return vb5.just(memoryCache.get())
        }

        return lc5(this.getAdvertisingProfiles(territoryId)) {
            val advertisementProfileIds = it.map { ap -> ap.profileId }
            // With no profile ids the media endpoint is never called. This path leaves the cache
            // untouched, so the next call fetches again.
            if (advertisementProfileIds.count() == 0) {
                return@lc5 vb5.just(emptyList<Advertisement>())
            }

            return@lc5 this.getAdvertisementMedia(advertisementProfileIds, territoryId)
        }
    }

    private fun getAdvertisingProfiles(territoryId: String): vb5<List<AdvertisementProfile>> {
        // Profiles with a null id are dropped.
        return rc5(oDataApi.getAdvertisingProfiles(territoryId) as vb5<List<AdvertisingProfileModel>>) { it -> it.mapNotNull { ap -> ap.id?.let { AdvertisementProfile(it) } }.toList() }
    }

    private fun getAdvertisementMedia(
        profileIds: List<String>,
        selectedTerritoryId: String,
    ): vb5<List<Advertisement>> {
        return hc5(rc5(oDataApi.getAdvertisingMedia(profileIds, selectedTerritoryId) as vb5<List<AdvertisingMediaModel>>) {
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
                // Entries with a null or empty id are dropped. An entry with a rejected URL is
                // still added, with a null url.
                if (!id.isNullOrEmpty()) {
                    advertisements.add(Advertisement(id, filteredUrl))
                }
            }

            return@rc5 advertisements.toList()
        }) {
            // The list and its territory are stored together so the check at the top matches them.
            memoryCache.set(it)
            lastTerritoryId = selectedTerritoryId
        }
    }
}
