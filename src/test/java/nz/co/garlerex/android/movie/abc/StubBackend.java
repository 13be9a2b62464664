package nz.co.garlerex.android.movie.abc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.google.inject.Binder;
import com.google.inject.CreationException;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.Module;
import com.google.inject.ProvisionException;
import com.google.inject.name.Names;
import com.google.inject.spi.Message;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.Single;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dependencyinjection.AppModule;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import stubserver.Server;
import unnamed.ApplicationHooks;
import unnamed.ApplicationProvider;

/**
 * Runs the app's own injector against the stand-in backend server (stubs/server).
 */
public final class StubBackend {
    private static final long TIMEOUT_MILLIS = 15000;
    private static Server server;

    /** The application of the tests: the app's module needs one that provides the current activity. */
    public static class App extends Application implements IContextProvider {
        @Override
        public Activity getCurrentActivity() {
            return null;
        }
    }

    private StubBackend() {
    }

    /** Points the app's settings at the stand-in server and returns the app's injector. */
    public static Injector injector() throws Exception {
        if (server == null) {
            server = Server.start(0);
        }
        Application app = RuntimeEnvironment.getApplication();
        ApplicationProvider provider = ApplicationHooks.getProvider();
        if (provider == null || provider.getApplication() != app) {
            ApplicationHooks.setProvider(new ApplicationProvider(app));
            Field instance = Injection.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("vista_hostUrl", server.hostUrl())
                .putString("vista_odataUrl", server.oDataUrl())
                .putString("vista_cdnUrl", server.cdnUrl())
                .commit();
        try {
            return Injection.getInjector();
        } catch (CreationException e) {
            return Guice.createInjector(new AppModule(app), unbuilt(e));
        }
    }

    /**
     * While parts of the app are still out of the build, the app's module names types that nothing
     * binds yet: these get a provider that fails when a job reaches them.
     */
    private static Module unbuilt(CreationException e) throws ClassNotFoundException {
        Pattern missing = Pattern.compile("No implementation for ([\\w.$]+)(?: annotated with @[\\w.]+Named\\(value=\"?([^\")]*)\"?\\))?");
        Set<Key<?>> keys = new HashSet<>();
        for (Message message : e.getErrorMessages()) {
            Matcher m = missing.matcher(message.getMessage());
            if (!m.find()) {
                throw e;
            }
            Class<?> type = Class.forName(m.group(1), false, StubBackend.class.getClassLoader());
            keys.add(m.group(2) == null ? Key.get(type) : Key.get(type, Names.named(m.group(2))));
        }
        return binder -> {
            for (Key<?> key : keys) {
                bindUnbuilt(binder, key);
            }
        };
    }

    private static <T> void bindUnbuilt(Binder binder, Key<T> key) {
        binder.bind(key).toProvider(() -> {
            throw new UnsupportedOperationException("not in the build: " + key);
        });
    }

    /** The app's instance of the type; a failure to make it names its cause (Guice can't print its own here). */
    public static <T> T get(Injector injector, Class<T> type) {
        try {
            return injector.getInstance(type);
        } catch (ProvisionException e) {
            Message first = e.getErrorMessages().iterator().next();
            throw new AssertionError(first.getMessage() + " " + first.getSources(), first.getCause());
        }
    }

    /** Idles the main looper, where Volley answers, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static <T> T await(Single<T> single) throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        single.subscribe(result::set, result::set);
        waitFor(() -> result.get() != null);
        if (result.get() instanceof Throwable) {
            throw new AssertionError((Throwable) result.get());
        }
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    public static <T> T await(Observable<T> observable) throws Exception {
        return await(observable.firstOrError());
    }
}
