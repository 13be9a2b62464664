/*
 * Supplies one Picasso instance for the whole process, built over the injected memory cache and an
 * OkHttp client that uses the injected disk cache and interceptor. The instance lives in a static
 * field, so every provider returns the same object, and the constructor arguments of later
 * providers are not used for it.
 */
package nz.co.garlerex.android.movie.abc.cache;

import android.content.Context;

import com.google.inject.name.Named;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;
import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import com.squareup.picasso.OkHttp3Downloader;

public class PicassoCacheProvider implements Provider<Picasso> {

    /**
     * Qualifier name that selects the Picasso-specific Cache and LruCache bindings.
     */
    public static final String PICASSO = "Picasso";

    private static Picasso picasso;

    private final Context context;
    private final Cache okHttpDiskCache;
    private final LruCache lruCache;
    private final InterceptorWithCache interceptorWithCache;

    @Inject
    public PicassoCacheProvider(final Context con,
                                @Named(PICASSO) final Cache diskCache,
                                @Named(PICASSO) final LruCache memoryCache,
                                final InterceptorWithCache interceptor) {
        context = con;
        okHttpDiskCache = diskCache;
        lruCache = memoryCache;
        interceptorWithCache = interceptor;
    }

    /**
     * Instantiate the Picasso singleton if it hasn't previously been created.  Net result is that
     * the first caller dictates all OkHttp client configurations
     */
    private void createPicassoSingletonIfNecessary() {
        if (picasso == null) {

            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .cache(okHttpDiskCache)
                    .addInterceptor(interceptorWithCache)
                    .build();

            OkHttp3Downloader downloader = new OkHttp3Downloader(okHttpClient);

            Picasso.Builder builder = new Picasso.Builder(context);
            builder.memoryCache(lruCache);
            builder.downloader(downloader);
            picasso = builder.build();
        }
    }

    @Override
    public Picasso get() {

        createPicassoSingletonIfNecessary();
        // Runs on every call, even when the instance already exists, so each injection of Picasso
        // clears the interceptor's record of failed requests.
        interceptorWithCache.clearFailedRequestsCache();

        return picasso;
    }
}
