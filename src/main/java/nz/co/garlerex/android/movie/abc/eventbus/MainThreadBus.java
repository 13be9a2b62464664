package nz.co.garlerex.android.movie.abc.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.google.inject.Singleton;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * The app's event bus, on Otto. Events may be posted from any thread; subscribers always receive
 * them on the main thread, in the order they were posted.
 */
@Singleton
public class MainThreadBus implements BusInterface {

    private final Bus bus = new Bus(ThreadEnforcer.ANY);

    private final Handler mainThread = new Handler(Looper.getMainLooper());

    @Override
    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.post(event);
        } else {
            mainThread.post(() -> bus.post(event));
        }
    }
}
