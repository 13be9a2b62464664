/*
 * RxJava Consumer that casts each received object to Throwable and hands it to
 * FilmCarouselComponent$1.onRetryError.
 */
package nz.co.garlerex.android.movie.abc.ui.homepage;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    @Override
    public final void accept(Object obj) {
        FilmCarouselComponent$1.onRetryError((Throwable) obj);
    }
}
