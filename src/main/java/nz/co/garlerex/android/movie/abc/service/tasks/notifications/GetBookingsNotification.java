package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * Posted when a bookings fetch changes state; the results are the bookings fetched.
 */
public class GetBookingsNotification extends SimpleNotification<Booking> {

    public GetBookingsNotification(TaskState state, List<Booking> bookings) {
        super(state, bookings);
    }
}
