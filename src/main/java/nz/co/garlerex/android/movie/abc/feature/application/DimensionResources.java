/*
 * Reads dimension resources through the injected Context as float pixel values, scaled for the
 * display density, for code without a view of its own.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.Context;

import androidx.annotation.DimenRes;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Resolves dimension resources to pixels for the current display.
 */
@Singleton
public class DimensionResources {
    private final Context context;

    @Inject
    public DimensionResources(Context context) {
        this.context = context;
    }

    public float getDimension(@DimenRes int resId) {
        // The result is not rounded: 8dp on a density-2.0 display gives 16.0f.
        return context.getResources().getDimension(resId);
    }
}
