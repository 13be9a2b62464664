/*
 * Wraps another set of activity lifecycle callbacks and forwards each of the seven events only
 * when the predicate accepts that event's activity. The predicate runs again on every event, so
 * nothing about earlier events is kept. With an ActivityPredicate of a non-zero type, only events
 * for one activity instance reach the delegate.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class FilteredActivityLifecycleCallbacks implements ActivityCallbacks {

    /**
     * Receives only the events that pass the predicate. Events that fail are dropped with no other
     * effect.
     */
    public final ActivityCallbacks delegate;
    public final Predicate predicate;

    public FilteredActivityLifecycleCallbacks(@NonNull ActivityCallbacks delegateLifecycleCallbacks, @NonNull Predicate predicate) {
        this.delegate = delegateLifecycleCallbacks;
        this.predicate = predicate;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The Bundle reaches the delegate unchanged, and it is not passed when the predicate
        // rejects the activity.
        if (predicate.apply(activity)) {
            delegate.onActivityCreated(activity, bundle);
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        if (predicate.apply(activity)) {
            delegate.onActivityDestroyed(activity);
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        if (predicate.apply(activity)) {
            delegate.onActivityPaused(activity);
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        if (predicate.apply(activity)) {
            delegate.onActivityResumed(activity);
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (predicate.apply(activity)) {
            // Like onActivityCreated, a rejected activity means the delegate never sees the
            // outgoing state bundle.
            delegate.onActivitySaveInstanceState(activity, bundle);
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (predicate.apply(activity)) {
            delegate.onActivityStarted(activity);
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (predicate.apply(activity)) {
            delegate.onActivityStopped(activity);
        }
    }
}
