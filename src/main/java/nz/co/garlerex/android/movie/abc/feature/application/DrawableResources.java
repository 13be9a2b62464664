/*
 * Loads drawables by resource id through the injected Context, for code that holds no view or
 * Context of its own.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads drawable resources.
 */
@Singleton
public class DrawableResources {
    private final Context context;

    @Inject
    public DrawableResources(Context context) {
        this.context = context;
    }

    public Drawable getDrawable(@DrawableRes int resId) {
        // ContextCompat resolves the drawable against this Context's theme, and the result may be
        // null.
        return ContextCompat.getDrawable(context, resId);
    }
}
