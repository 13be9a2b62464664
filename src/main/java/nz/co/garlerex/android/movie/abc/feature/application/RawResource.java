package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Hands out the application's Resources, for code that needs display metrics or raw streams.
 */
@Singleton
public class RawResource {
    private final Context context;

    @Inject
    public RawResource(Context context) {
        this.context = context;
    }

    public Resources getResource() {
        return context.getResources();
    }
}
