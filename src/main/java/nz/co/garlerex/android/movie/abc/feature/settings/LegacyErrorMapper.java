/*
 * Adapts an RxJava Function to one of four static error fallbacks on
 * AppLaunchDataRepositoryImpl$legacyApi$1, chosen by the selector fixed at construction, and
 * passes the input to it cast to Throwable.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import io.reactivex.functions.Function;

// Maps an error to one of the legacy API fallbacks, chosen by index
public final class LegacyErrorMapper implements Function {
    public final int selector;

    public LegacyErrorMapper(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object throwable) {
        // Any selector other than 0, 1 or 2, negative values included, falls through to the rating
        // fallback.
        switch (selector) {
            case 0: return AppLaunchDataRepositoryImpl$legacyApi$1.fallbackEmptyListOnError((Throwable) throwable);
            case 1: return AppLaunchDataRepositoryImpl$legacyApi$1.fallbackEmptyList((Throwable) throwable);
            case 2: return AppLaunchDataRepositoryImpl$legacyApi$1.fallbackOptionalOnError((Throwable) throwable);
            default: return AppLaunchDataRepositoryImpl$legacyApi$1.fallbackRatingOnError((Throwable) throwable);
        }
    }
}
