package nz.co.garlerex.android.movie.abc.eventbus;

/**
 * The app's event bus. A registered object receives each posted event through its
 * subscriber methods for that event's type.
 */
public interface BusInterface {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
