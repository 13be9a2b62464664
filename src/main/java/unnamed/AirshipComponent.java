/*
 * Base class for components that share a task scope, a configuration and a context, all set once
 * at construction. Subclasses override the hooks they need; by default init and readiness do
 * nothing, canHandle refuses every URI, and perform reports success.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.urbanairship.UAirship;

public abstract class AirshipComponent {

    public final TaskScope scope;

    public final RuntimeConfig config;

    public final Context appContext;

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public AirshipComponent(@NonNull Context context,
                            @NonNull RuntimeConfig config) {
        this.scope = TaskExecutor.createTask();
        // Stores the application context rather than the one passed in, so a short-lived context
        // such as an activity is not kept alive.
        this.appContext = context.getApplicationContext();
        this.config = config;
    }

    public void onInit() {

    }

    public boolean canHandle(Uri uri) {
        return false;
    }

    public JobResult perform(UAirship airship, JobRequest arguments) {
        return JobResult.SUCCESS;
    }

    public void onAirshipReady(UAirship airship) {

    }
}
