package nz.co.garlerex.android.movie.abc.eventbus;

import com.google.inject.ImplementedBy;

/**
 * The app's event bus. A registered object receives each posted event through its
 * subscriber methods for that event's type.
 */
@ImplementedBy(MainThreadBus.class)
public interface BusInterface {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
