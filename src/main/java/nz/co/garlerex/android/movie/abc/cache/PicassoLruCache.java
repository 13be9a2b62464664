/*
 * Hands out one Picasso memory cache per process, created lazily from the first provider's context
 * and held in a static field, so the contexts of later providers are ignored.
 */
package nz.co.garlerex.android.movie.abc.cache;

import android.content.Context;

import com.squareup.picasso.LruCache;

import javax.inject.Inject;
import javax.inject.Provider;

public class PicassoLruCache implements Provider<LruCache> {

    private final Context context;

    private static LruCache lruCache;

    @Inject
    public PicassoLruCache(final Context con) {
        context = con;
    }

    @Override
    public LruCache get() {
        if (lruCache == null) {
            lruCache = new LruCache(context);
        }
        return lruCache;
    }
}
