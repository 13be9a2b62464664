package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the tests that run the app's own services, as its injector joins them, on the app itself
 * (VistaApplication under Robolectric) against the stand-in server; the host's part is StartApp.prepare.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected Server server;

    @BeforeClass
    public static void device() {
        DeviceKeyStore.install();
    }

    @Before
    public void startServer() throws Exception {
        server = Server.start(0);
        StartApp.prepare(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static <T> T inject(Class<T> type) {
        return Injection.getInjector().getInstance(type);
    }

    /** The value of a Single, letting the main looper run meanwhile; its error is thrown. */
    @SuppressWarnings("unchecked")
    protected static <T> T await(Single<?> single) {
        AtomicReference<Object> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        Disposable d = single.subscribe(result::set, error::set);
        long end = System.currentTimeMillis() + 20_000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
        d.dispose();
        if (error.get() != null) {
            throw error.get() instanceof RuntimeException ? (RuntimeException) error.get() : new RuntimeException(error.get());
        }
        if (result.get() == null) {
            throw new AssertionError("no answer within 20 s");
        }
        return (T) result.get();
    }

    protected static void await(Completable completable) {
        await(completable.toSingleDefault(Boolean.TRUE));
    }

    /** The first value of an Observable. */
    protected static <T> T first(Observable<?> observable) {
        return await(observable.firstOrError());
    }

    /** The error that a Single ends with. */
    protected static Throwable failure(Single<?> single) {
        try {
            await(single);
        } catch (RuntimeException e) {
            return e.getClass() == RuntimeException.class && e.getCause() != null ? e.getCause() : e;
        }
        throw new AssertionError("no error");
    }
}
