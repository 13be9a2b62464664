/*
 * Adapts several mapping steps to one Mapper type. Each instance holds a Function1 handler and a
 * branch index fixed at construction. apply forwards the handler and its input to the static
 * helper that the index selects. Indices 0 to 4 pick distinct helpers; any other value, including
 * a negative one, falls through to the upcoming-bookings mapper.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.Mapper;
import kotlin.jvm.functions.Function1;

public final class SplashSwitchFunction implements Mapper {
    public final int branch;
    public final Function1 handler;

    @Override
    public final Object apply(Object object) {
        switch (branch) {
        case 0:
            return MainViewModelImpl$attachLoginType$1.applyMapping(handler, object);
        case 1:
            return MainViewModelImpl$forceLoginActiveCheck$1.mapDestinationSingle(handler, object);
        case 2:
            return MainViewModelImpl$forceLoginActiveCheck$1$1.mapOptionalLoginStatus(handler, object);
        case 3:
            return MainViewModelImpl$forceLoginActiveCheck$1$1.mapOptionalDestination(handler, object);
        case 4:
            return MainViewModelImpl$pushNotificationActiveCheck$1.invokeFunction(handler, object);
        default:
            return UpcomingBookingServiceImpl$getUpcomingBookings$2.
                    applyUnhandledBookingsMapper(handler, object);
        }
    }

    public SplashSwitchFunction(Function1 handler, int branch) {
        this.branch = branch;
        this.handler = handler;
    }
}
