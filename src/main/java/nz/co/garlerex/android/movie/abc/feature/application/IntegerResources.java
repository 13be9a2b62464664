/*
 * Reads integer resource values through the injected Context, for code that holds no view or
 * Context of its own.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.Context;

import androidx.annotation.IntegerRes;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads integer resources, such as animation durations.
 */
@Singleton
public class IntegerResources {
    private final Context context;

    @Inject
    public IntegerResources(Context context) {
        this.context = context;
    }

    public int getInteger(@IntegerRes int resId) {
        // Throws Resources.NotFoundException when the id is not an integer resource.
        return context.getResources().getInteger(resId);
    }
}
