/*
 * Map step of the Braintree payment chain that wraps the looked-up Cinema in the project's
 * Optional, so later steps can carry a cinema that may be absent. A single shared INSTANCE is
 * reused because the function holds no state.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

final class CinemaOptionalFunction extends Lambda implements Function1 {
    public static final CinemaOptionalFunction INSTANCE = new CinemaOptionalFunction();

    @Override
    public Object invoke(Object o) {
        return invoke((Cinema) o);
    }

    public final Optional<Cinema> invoke(Cinema cinema) {
        // A null cinema fails this check instead of becoming an empty Optional.
        Intrinsics.checkNotNullParameter(cinema, "cinema");
        return OptionalKt.asOptional(cinema);
    }

    public CinemaOptionalFunction() {
        super(1);
    }
}
