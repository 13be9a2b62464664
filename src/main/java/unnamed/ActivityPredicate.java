/*
 * Decides whether an Activity passes a check, choosing the check by the type code given at
 * construction. ActivityPredicate is the kind of Predicate that FilteredActivityLifecycleCallbacks
 * consults before forwarding an event. The target object's class depends on the type: a
 * BannerAdapter for type 0, an ActivityScope for any other value.
 */
package unnamed;

import android.app.Activity;

import com.urbanairship.UALog;

import java.util.HashMap;

public final class ActivityPredicate implements Predicate {

    public final int type;
    public final Object target;

    public ActivityPredicate(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean apply(Object obj) {
        Object target = this.target;
        int type = this.type;
        Activity activity = (Activity) obj;
        boolean z;
        // Type 0 asks whether the activity has a container view for a banner. Every other type
        // asks whether it is the exact activity held by the scope.
        switch (type) {
            case 0:
                HashMap hashMap = BannerAdapter.cache;
                Checks.checkNotNull((BannerAdapter) target, "");
                Checks.checkNotNull(activity, "activity");
                z = false;
                // An exception thrown while finding the container is logged, and the result stays
                // false, so a failed lookup reads the same as a missing container.
                try {
                    if (BannerAdapter.findContainer(activity) == null) {
                        UALog.e("BannerAdapter - Unable to display in-app message. No view group found.");
                    } else {
                        z = true;
                    }
                } catch (Exception e) {
                    UALog.e("Failed to find container view.", e);
                }
                return z;
            default:
                ActivityScope activityScope = (ActivityScope) target;
                Checks.checkNotNull(activityScope, "");
                Checks.checkNotNull(activity, "activityToCheck");
                // This compares references, not equals, so only that one activity instance
                // matches.
                if (activity == activityScope.activity) {
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }
}
