/*
 * Writes typed values to SharedPreferences held by a process-wide instance whose preferences field
 * is filled after loading. getInstance builds that instance with a single-thread executor, and
 * initPreferences submits a TaskDispatcher for the load to it. Each put method first tries to
 * start loading from the application context. If preferences is still null straight after that
 * request, the write is dropped rather than queued.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PreferenceStore {
    public static PreferenceStore instance;
    /**
     * Volatile so that an assignment made on any thread is seen by the put methods, which read it
     * without locking.
     */
    public volatile SharedPreferences preferences;
    public final ExecutorService executor;
    public static final AppLogger logger = AppLogger.getInstance();

    /**
     * Returns null when AppContainer.getInstance throws IllegalStateException. Otherwise it
     * fetches the container again, calls ensureActive, and returns its context.
     */
    public static Context getApplicationContext() {
        try {
            AppContainer.getInstance();
        } catch (IllegalStateException e) {
            return null;
        }
        AppContainer app = AppContainer.getInstance();
        app.ensureActive();
        return app.context;
    }

    @VisibleForTesting
    public PreferenceStore(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Synchronized, so concurrent first calls create only one shared instance. The public
     * constructor still lets callers build separate ones.
     */
    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(Executors.newSingleThreadExecutor());
        }

        return instance;
    }

    // Preferences are loaded asynchronously on the executor.
    public final synchronized void initPreferences(Context con) {
        // Schedules a load only while nothing is loaded and a context exists. A null context, as
        // getApplicationContext can return, makes this a no-op.
        if (this.preferences == null && con != null) {
            this.executor.execute(new TaskDispatcher(6, this, con));
        }
    }


    public final void putLong(long value, String name) {
        if (preferences == null) {

            Context context = getApplicationContext();
            initPreferences(context);
            // A value written before loading completes is lost, not retried.
            if (preferences == null) {
                return;
            }
        }

        // apply() stores the change in memory at once and writes it to disk in the background.
        preferences.edit().putLong(name, value).apply();
    }

    public final void putFloat(String name, float value) {
        if (preferences == null) {

            Context context = getApplicationContext();
            initPreferences(context);
            if (preferences == null) {
                return;
            }

        }

        preferences.edit().putFloat(name, value).apply();
    }

    public final void putString(String name, String value) {

        if (preferences == null) {

            Context context = getApplicationContext();
            initPreferences(context);
            if (preferences == null) {
                return;
            }

        }

        // A null value removes the key instead of storing null.
        if (value == null) {
            preferences.edit().remove(name).apply();
        } else {

            preferences.edit().putString(name, value).apply();
        }
    }

    public final void putBoolean(String name, boolean value) {
        if (preferences == null) {

            Context context = getApplicationContext();
            initPreferences(context);
            if (preferences == null) {
                return;
            }

        }

        preferences.edit().putBoolean(name, value).apply();
    }
}
