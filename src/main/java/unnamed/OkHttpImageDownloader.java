/*
 * Picasso Downloader backed by OkHttp. The convenience constructors pick a cache directory and
 * size and build an OkHttpClient with a disk Cache; a caller may instead pass its own client or
 * any Call.Factory. load turns Picasso's network policy into an OkHttp CacheControl, runs the
 * request synchronously, and either returns the body stream or throws for status codes of 300 and
 * above. shutdown closes the cache when one is held.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.StatFs;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public final class OkHttpImageDownloader implements Downloader {
    public final Call.Factory client;
    /**
     * Null when built from a bare Call.Factory; otherwise whatever cache that OkHttpClient has,
     * which may itself be null.
     */
    public final Cache cache;

    public OkHttpImageDownloader(Context context) {
        this(createDefaultCacheDir(context));
    }

    public OkHttpImageDownloader(Context context, long maxSize) {
        this(createDefaultCacheDir(context), maxSize);
    }

    public OkHttpImageDownloader(File cacheDir) {
        // The size is derived from the directory's file system by calculateDiskCacheSize.
        this(cacheDir, calculateDiskCacheSize(cacheDir));
    }

    public OkHttpImageDownloader(File cacheDir, long maxSize) {
        this(new OkHttpClient.Builder().cache(new Cache(cacheDir, maxSize)).build());
    }

    public OkHttpImageDownloader(okhttp3.OkHttpClient client) {
        this.client = client;
        this.cache = client.cache();
    }

    /**
     * Chosen when the argument's static type is only Call.Factory; no cache is kept, so shutdown
     * has nothing to close.
     */
    public OkHttpImageDownloader(Call.Factory client) {
        this.client = client;
        this.cache = null;
    }

    @Override
    public final Downloader.Response load(Uri uri, int networkPolicy) throws IOException {
        CacheControl cacheControl = null;
        // Policy 0 adds no cache directive, so OkHttp's normal caching applies.
        if(networkPolicy != 0) {
            if(NetworkPolicy.isOfflineOnly(networkPolicy)) {
                // FORCE_CACHE answers only from the cache; on a cache miss OkHttp returns 504,
                // which becomes a ResponseException below.
                cacheControl = CacheControl.FORCE_CACHE;
            } else {
                CacheControl.Builder builder = new CacheControl.Builder();
                if(!NetworkPolicy.shouldReadFromDiskCache(networkPolicy)) {
                    // noCache skips reading a stored response, and noStore keeps this response
                    // from being written.
                    builder.noCache();
                }

                if(!NetworkPolicy.shouldWriteToDiskCache(networkPolicy)) {
                    builder.noStore();
                }

                cacheControl = builder.build();
            }
        }

        Request.Builder builder1 = (new Request.Builder()).url(uri.toString());
        if(cacheControl != null) {
            builder1.cacheControl(cacheControl);
        }

        // Blocks the calling thread; IOExceptions from the call reach the caller.
        okhttp3.Response response = this.client.newCall(builder1.build()).execute();
        int responseCode = response.code();
        if(responseCode >= 300) {
            // The body is closed before throwing; a 404 produces the message "404" followed by the
            // server's reason text.
            response.body().close();
            throw new Downloader.ResponseException(responseCode + " " + response.message(), networkPolicy, responseCode);
        } else {
            // A non-null cacheResponse means the cache took part in the answer.
            boolean fromCache = response.cacheResponse() != null;
            ResponseBody responseBody = response.body();
            // The stream is left open for the caller to read and close; contentLength is -1 when
            // unknown.
            return new Downloader.Response(responseBody.byteStream(), fromCache, responseBody.contentLength());
        }
    }

    @Override
    public final void shutdown() {
        if(this.cache != null) {
            try {
                this.cache.close();
            } catch (IOException ignored) {
            }
        }

    }

    private static File createDefaultCacheDir(Context context) {
        // The directory name is fixed; the result of mkdirs is not checked, so the path is
        // returned even if creation failed.
        File cache = new File(context.getApplicationContext().getCacheDir(), "picasso-cache");
        if(!cache.exists()) {
            cache.mkdirs();
        }

        return cache;
    }

    // Uses 2% of the disk, kept between 5 MB and 50 MB.
    private static long calculateDiskCacheSize(File dir) {
        long size = 5242880L;

        try {
            StatFs statFs = new StatFs(dir.getAbsolutePath());
            // Both factors are widened to long before multiplying. This is the total volume size,
            // not the free space: 1 GiB gives about 20 MiB, which is inside the bounds, while 100
            // MiB gives 2 MiB, which is raised to 5 MB.
            long available = (long)statFs.getBlockCount() * (long)statFs.getBlockSize();
            size = available / 50L;
        } catch (IllegalArgumentException ignored) {
        }

        return Math.max(Math.min(size, 52428800L), 5242880L);
    }
}
