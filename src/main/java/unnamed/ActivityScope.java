/*
 * Bundles an Android activity with its monitor, an enabled flag and the listener, dispatcher and
 * scheduler objects used with it. Every field is final and set once in the constructor.
 */
package unnamed;

import android.app.Activity;

public final class ActivityScope implements ScopeInterface {
    public final Activity activity;
    public final ActivityMonitor activityMonitor;
    public final ObjectFactory dispatcher;
    public final boolean enabled;
    public final SwitchingCallback2 listener;
    public final SchedulerFactory scheduler;

    public ActivityScope(Activity activity, ActivityMonitor activityMonitor, ObjectFactory objectFactory, SchedulerFactory schedulerFactory, boolean enabled) {
        // A null activity or monitor is rejected here, before any field is assigned.
        Checks.checkParameterIsNotNull(activity, "activity");
        Checks.checkParameterIsNotNull(activityMonitor, "activityMonitor");
        this.activity = activity;
        this.activityMonitor = activityMonitor;
        this.enabled = enabled;
        this.listener = new SwitchingCallback2(this, 3);
        // A null factory argument falls back to a FeatureDispatcher built with kind 17, and a null
        // scheduler to one built with kind 18, so neither field is null after construction.
        this.dispatcher = objectFactory == null ? new FeatureDispatcher(17) : objectFactory;
        this.scheduler = schedulerFactory == null ? new FeatureDispatcher(18) : schedulerFactory;
    }
}
