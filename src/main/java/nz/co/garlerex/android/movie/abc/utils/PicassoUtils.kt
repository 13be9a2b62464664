package nz.co.garlerex.android.movie.abc.utils

import com.google.inject.Inject
import com.google.inject.name.Named
import nz.co.garlerex.android.movie.abc.cache.PicassoCacheProvider
import okhttp3.Cache
import timber.log.Timber
import java.io.IOException

/**
 * Housekeeping for the images that Picasso loads.
 */
class PicassoUtils @Inject constructor(
    @Named(PicassoCacheProvider.PICASSO) private val okHttpDiskCache: Cache
) {

    /**
     * Drops every image in the disk cache, so the next loads fetch them again.
     */
    fun clearOkHttpDiskCache() {
        try {
            okHttpDiskCache.evictAll()
        } catch (e: IOException) {
            Timber.e(e, "Clearing the image disk cache failed")
        }
    }
}
