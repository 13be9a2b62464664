package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless error callback; the untyped invoke casts to Throwable and always returns
 * Unit.
 */
final class BookingInfoErrorHandler extends Lambda implements Function1 {
    public static final BookingInfoErrorHandler INSTANCE = new BookingInfoErrorHandler();

    public BookingInfoErrorHandler() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    // Errors from the current-section stream are ignored.
    public final void invoke(Throwable t) {
    }
}
