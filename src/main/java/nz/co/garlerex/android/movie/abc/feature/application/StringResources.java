/*
 * Reads strings and plural strings through the injected Context, and picks the formatting overload
 * only when arguments are given.
 */
package nz.co.garlerex.android.movie.abc.feature.application;

import android.content.Context;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Looks up the app's strings and plurals, so that code outside views reads text without a Context.
 */
@Singleton
public class StringResources {
    private final Context context;

    @Inject
    public StringResources(Context context) {
        this.context = context;
    }

    public String getString(@StringRes int resId, Object... formatArgs) {
        // With no arguments the raw string comes back unformatted, so a literal % in it is not
        // read as a format specifier.
        if (formatArgs == null || formatArgs.length == 0) {
            return context.getString(resId);
        }
        return context.getString(resId, formatArgs);
    }

    public String getPluralString(@PluralsRes int resId, int quantity, Object... formatArgs) {
        // quantity picks the plural form by the locale's rules. With no arguments that form comes
        // back as written, so its placeholders stay unfilled.
        if (formatArgs == null || formatArgs.length == 0) {
            return context.getResources().getQuantityString(resId, quantity);
        }
        return context.getResources().getQuantityString(resId, quantity, formatArgs);
    }
}
