package stubserver;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import unnamed.ApplicationHooks;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.TimeZone;
import org.joda.time.DateTimeZone;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.okta.authfoundation.AuthFoundationDefaults;
import com.okta.authfoundationbootstrap.CredentialBootstrap;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsService;
import nz.co.garlerex.android.movie.abc.utils.ViewModelUtils;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * Base of the tests that run the app's own services, as its injector joins them, on the app itself
 * (VistaApplication under Robolectric) against the stand-in server; the host's part is StartApp.prepare.
 * Every test gets an injector of its own: Robolectric makes a new application for each test but keeps the classes'
 * static state, so the app's one injector (and the view model providers cached from it) would still hold the first
 * test's application, bus, storage and database; the sign-in library's one-time set-up and the process lifecycle are
 * reset likewise, as a new process would have them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * The device's time zone, chosen once a run so that it is mid-morning there: the day's sessions from 11 AM on
     * are still to come, whatever the hour the tests run at, as the screen tests' walks expect.
     */
    private static final TimeZone MORNING = TimeZone.getTimeZone(ZoneOffset.ofHours(
            Math.floorMod(10 - LocalTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12));

    protected Server server;

    @BeforeClass
    public static void device() throws Exception {
        DeviceKeyStore.install();
        forgetEarlierApp();
    }

    @Before
    public void startServer() throws Exception {
        // each test: Robolectric puts back, after a test, the zone that its sandbox began with (another class's, when it made the sandbox)
        TimeZone.setDefault(MORNING);
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(MORNING));
        server = Server.start(0);
        StartApp.prepare(server);
        // the device's user answered the launch's "Send usage data?" prompt at an earlier launch; the prompt's walk asks anew
        SharedPreferencesUserSettings.INSTANCE.setHasShownAnalyticsTrackingPromptOnFirstLaunch(true);
    }

    @After
    public void stopServer() throws Exception {
        forgetEarlierApp();
        server.stop();
    }

    protected static <T> T inject(Class<T> type) {
        return Injection.getInjector().getInstance(type);
    }

    /**
     * Lets the app run a moment, its clock keeping pace with the real one: the order's time limits run on that clock,
     * and one that ran ahead timed the order out mid-walk.
     */
    protected static void idleAtRealPace() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        LockSupport.parkNanos(10_000_000);
    }

    /** The shown text field under the view whose hint begins with the text. */
    protected static EditText field(View v, String hint) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof EditText && String.valueOf(((EditText) v).getHint()).startsWith(hint)) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = field(((ViewGroup) v).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the app run at the real pace until done, or for the time at most. */
    protected static void idleUntil(BooleanSupplier done, long millis) {
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            idleAtRealPace();
        }
    }

    /** Builds the last activity of the type that the app starts within the time, as the clear-top starts end there. */
    protected static Activity open(Class<? extends Activity> type, long millis) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        BooleanSupplier started = () -> {
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        };
        idleUntil(started, millis);
        idleUntil(() -> started.getAsBoolean() && false, 1_000);
        assertNotNull(type.getSimpleName() + " started", next[0]);
        Activity activity = Robolectric.buildActivity(type, next[0]).setup().get();
        idleUntil(() -> false, 1_500);
        return activity;
    }

    /** The body of a GET, or the header when one is named (redirects are not followed), as a browser or another app fetches it. */
    protected static String fetch(String url, String header) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        return header != null ? c.getHeaderField(header) : new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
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


    static void forgetEarlierApp() throws Exception {
        Field injector = Injection.class.getDeclaredField("instance");
        injector.setAccessible(true);
        injector.set(null, null);
        // the earlier application's threads, still running, would build the next test's injector from that application
        // (its settings point at the stopped server); only the next application's start builds it
        ApplicationHooks.setProvider(null);
        Field providers = ViewModelUtils.class.getDeclaredField("providers");
        providers.setAccessible(true);
        ((Map<?, ?>) providers.get(null)).clear();
        // the database helper, kept by its manager, still holds the earlier application's database and bookings
        OpenHelperManager.setHelper(null);
        // the sign-in library may be set up once only; the next application sets it up again
        CredentialBootstrap.INSTANCE.reset$auth_foundation_bootstrap_release();
        Field cache = AuthFoundationDefaults.class.getDeclaredField("cache$delegate");
        cache.setAccessible(true);
        Field retrieved = cache.getType().getDeclaredField("hasBeenRetrieved");
        retrieved.setAccessible(true);
        retrieved.set(cache.get(null), false);
        // the process's lifecycle, which an earlier test's activities left started, begins again as created
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        Field registry = ProcessLifecycleOwner.class.getDeclaredField("registry");
        registry.setAccessible(true);
        LifecycleRegistry created = LifecycleRegistry.createUnsafe(owner);
        created.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        registry.set(owner, created);
        for (String counter : new String[] {"startedCounter", "resumedCounter"}) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(counter);
            f.setAccessible(true);
            f.set(owner, 0);
        }
        for (String sent : new String[] {"pauseSent", "stopSent"}) {
            Field f = ProcessLifecycleOwner.class.getDeclaredField(sent);
            f.setAccessible(true);
            f.set(owner, true);
        }
    }

    /** Switches a feature on at the server, before the app first asks for the features. */
    protected void enableFeature(String name) {
        server.catalogue.data.getAsJsonArray("features").add(Js.object("name", name,
                "perCinemaAvailabilityCinemaIds", null, "availabilityVariesByCinema", false));
    }

    /** Sets a number of the server's catalogue, such as the lifetime of its access tokens. */
    protected void setCatalogueNumber(String name, long value) {
        server.catalogue.data.addProperty(name, value);
    }

    /** Leaves a field out of every entry of a list of the server's catalogue, such as the cinemas' second address line. */
    protected void leaveOutOfCatalogue(String list, String field) {
        server.catalogue.data.getAsJsonArray(list).forEach(entry -> entry.getAsJsonObject().remove(field));
    }

    /**
     * Loads the settings from the server as the app's launch does (the application started before the host
     * setting pointed at the server); services that need a user session wait for them.
     */
    protected static void loadSettings() {
        inject(SettingsService.class).reloadSettings();
        first(inject(SettingsRepository.class).getSettings());
    }
}
