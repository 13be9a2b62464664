package nz.co.garlerex.android.movie.abc.ui.homepage;

import unnamed.Consumer2;

public final class ThrowableConsumer implements Consumer2 {
    @Override
    public final void accept(Object obj) {
        // A value that is not a Throwable fails the cast with ClassCastException.
        FilmCarouselComponent$1.onRetryError((Throwable) obj);
    }
}
