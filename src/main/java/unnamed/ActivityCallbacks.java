package unnamed;

import android.app.Application;

/**
 * Activity callbacks
 */
public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {
}
