/*
 * Turns a colour resource id into a packed colour int through the injected Context, for code that
 * holds no view or Context of its own.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.Context;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Resolves colour resources to colour values.
 */
@Singleton
public class ColorResources {
    private final Context context;

    @Inject
    public ColorResources(Context context) {
        this.context = context;
    }

    @ColorInt
    public int getColor(@ColorRes int resId) {
        // Throws Resources.NotFoundException for an id that is not a colour resource.
        return ContextCompat.getColor(context, resId);
    }
}
