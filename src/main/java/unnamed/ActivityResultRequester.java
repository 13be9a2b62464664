/*
 * Launches an Intent through a holder activity and returns a result stream to the caller.
 * startIntent attaches a result handler chosen by whether the constructor argument was an
 * Activity, clears the shared tracker's ready flag, and subscribes a 50 ms tick pipeline that is
 * filtered, mapped and transformed against that tracker. Registration must happen before
 * construction, because the tracker it creates is read here.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import io.reactivex.internal.operators.observable.ObservableMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx_activity_result2.HolderActivity;
import rx_activity_result2.Request;

public class ActivityResultRequester {
    public final boolean isActivity;
    /**
     * Exact runtime class of the constructor argument, compared with == in findVisibleFragment, so
     * subclasses never match.
     */
    public final Class fragmentClass;
    public final ResultStream resultSubject = new ResultStream();

    public ActivityResultRequester(Object obj) {
        // Fails early when registration has not yet created the shared tracker that startIntent
        // dereferences.
        if (ResultRegistration.tracker == null) {
            throw new IllegalStateException("You must call RxActivityResult.register(application) before attempting to use startIntent");
        }
        this.fragmentClass = obj.getClass();
        this.isActivity = obj instanceof Activity;
    }

    /**
     * Searches depth-first. A visible fragment of the recorded class is returned before its
     * children are searched; otherwise each added fragment's child fragments are searched in turn.
     * A null list or null entries yield nothing, and the result is null when nothing matches.
     */
    public final Fragment findVisibleFragment(List list) {
        Fragment findVisibleFragment;
        if (list == null) {
            return null;
        }
        for (Object obj : list) {
            Fragment fragment = (Fragment) obj;
            if (fragment != null && fragment.isVisible() && fragment.getClass() == this.fragmentClass) {
                return fragment;
            }
            if (fragment != null && fragment.isAdded() && fragment.getChildFragmentManager() != null && (findVisibleFragment = findVisibleFragment(fragment.getChildFragmentManager().getFragments())) != null) {
                return findVisibleFragment;
            }
        }
        return null;
    }

    public final ResultStream startIntent(Intent intent) {
        Request request = new Request(intent);
        // The handler kind follows the constructor argument's type, and both kinds receive this
        // requester.
        request.setOnResult(this.isActivity ? new ActivityResultHandler(this) : new FragmentResultHandler(this));
        HolderActivity.setRequest(request);
        LifecycleTracker tracker = ResultRegistration.tracker;
        tracker.ready = false;
        IntervalObservable interval = ObservableBase.interval(50L, 50L, TimeUnit.MILLISECONDS, SchedulerPool.defaultScheduler);
        StatePredicate statePredicate = new StatePredicate(tracker, 4);
        FilteredObservable filtered = new FilteredObservable(interval, statePredicate);
        ObjectHolder holder = new ObjectHolder(tracker, 4);
        ObservableMap mapped = new ObservableMap(filtered, holder);
        ResultMapper resultMapper = new ResultMapper(9);
        TransformedObservable transformed = new TransformedObservable(mapped, resultMapper);
        ResultFilter resultFilter = new ResultFilter(9);
        // The subscription is not kept. Callers observe resultSubject, which is the same stream
        // for every call on this instance.
        new FilteredObservable(transformed, resultFilter).subscribeCallbacks(new ResultConsumer(14), FunctionDefaults.errorHandler, FunctionDefaults.emptyAction);
        return this.resultSubject;
    }
}
