/*
 * Provides a single OkHttp disk cache for Picasso in a picasso-cache folder under the app cache
 * directory. It is created on the first get and then kept in a static field shared by all
 * instances.
 */
package nz.co.garlerex.android.movie.abc.cache;

import android.content.Context;
import android.os.StatFs;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.Cache;

public class PicassoDiskCacheProvider implements Provider<Cache> {

    private static final String PICASSO_CACHE = "picasso-cache";

    private static final int MAX_DISK_CACHE_SIZE = 50 * 1024 * 1024;
    private static final int MIN_DISK_CACHE_SIZE = 5 * 1024 * 1024;

    private static Cache cache;
    private final Context context;

    @Inject
    public PicassoDiskCacheProvider(final Context con) {
        context = con;
    }

    /**
     * Calculate disk size available for cache usage.
     * <p>
     * 2% of total, min 5mb, max 50mb.
     */
    private long calculateDiskCacheSize(final File dir) {
        // Stays at the 5 MiB floor if StatFs rejects the path with an IllegalArgumentException.
        long size = MIN_DISK_CACHE_SIZE;
        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Total filesystem size (block count times block size) divided by 50. For example, 32
            // GiB gives about 655 MiB, which the return clamps to 50 MiB, while 100 MiB gives 2
            // MiB, which is raised to 5 MiB.
            long available = (statFs.getBlockCountLong() * statFs.getBlockSizeLong()) / 50;
            size = available;
        } catch (IllegalArgumentException ignored) {
        }
        // Bound inside min/max size for disk cache.
        return Math.max(Math.min(size, MAX_DISK_CACHE_SIZE), MIN_DISK_CACHE_SIZE);
    }

    private File createDefaultCacheDir(final Context con) {
        File cache = new File(con.getCacheDir(), PICASSO_CACHE);
        if (!cache.exists()) {
            cache.mkdirs();
        }
        return cache;
    }

    @Override
    public Cache get() {

        if (cache == null) {
            File cacheDir = createDefaultCacheDir(context);
            long diskSize = calculateDiskCacheSize(cacheDir);

            cache = new Cache(cacheDir, diskSize);
        }

        return cache;
    }
}
