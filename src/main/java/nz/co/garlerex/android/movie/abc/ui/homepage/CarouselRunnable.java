/*
 * Runnable with no state whose run only forwards to FilmCarouselComponent$1.onRetrySuccess.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import unnamed.Runnable;

public final class CarouselRunnable implements Runnable {
    @Override
    public final void run() {
        FilmCarouselComponent$1.onRetrySuccess();
    }
}
