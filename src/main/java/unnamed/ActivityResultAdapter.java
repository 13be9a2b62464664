/*
 * Passes activity results into the requester's subject. A response is emitted as an
 * ActivityResultEvent and the subject is then completed, but only when the tracked current
 * activity exists and has the requester's exact class. Errors go straight to the subject.
 */
package unnamed;

import android.content.Intent;

import rx_activity_result2.OnResult;

public class ActivityResultAdapter implements OnResult {
    final ActivityResultRequester requester;

    public ActivityResultAdapter(ActivityResultRequester requester) {
        this.requester = requester;
    }

    @Override
    public void response(int requestCode, int resultCode, Intent data) {
        if (ActivityTracker.INSTANCE.currentActivity == null) {
            return;
        }
        // The check is on the exact class, so an activity that is a subclass of fragmentClass is
        // ignored and the subject receives nothing.
        if (ActivityTracker.INSTANCE.currentActivity.getClass() != this.requester.fragmentClass) {
            return;
        }
        this.requester.resultSubject.onNext(new ActivityResultEvent(ActivityTracker.INSTANCE.currentActivity, requestCode, resultCode, data));
        this.requester.resultSubject.onComplete();
    }

    @Override
    public void error(Throwable throwable) {
        this.requester.resultSubject.onError(throwable);
    }
}
