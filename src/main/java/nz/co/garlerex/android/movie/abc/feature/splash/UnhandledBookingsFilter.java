/*
 * Narrows a captured list of booking ids to those absent from a given set of handled ids. It keeps
 * the list's order and any duplicate ids.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UnhandledBookingsFilter extends Lambda implements Function1 {
    final List<String> bookings;

    /**
     * Untyped Function1 entry point; it casts the argument and delegates to the typed overload.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((Set) o);
    }

    /**
     * Example: bookings [a, b, c] with handled set {b} gives [a, c]. An empty set returns a new
     * list holding every id.
     */
    public final List<String> invoke(Set<String> handledUpcomingBookings) {
        Intrinsics.checkNotNullParameter(handledUpcomingBookings, "handledUpcomingBookings");
        Iterable iterable = this.bookings;
        Intrinsics.checkNotNullExpressionValue(iterable, "$bookings");
        ArrayList unhandled = new ArrayList<>();

        for (Object element : iterable) {
            if (!handledUpcomingBookings.contains((String) element)) {
                unhandled.add(element);
            }
        }
        return (List) unhandled;
    }

    public UnhandledBookingsFilter(List<String> bookings) {
        super(1);
        this.bookings = bookings;
    }
}
