/*
 * Bridges activity-result callbacks to the requester's resultSubject. Errors pass straight to
 * onError. A response is wrapped in an ActivityResultEvent together with the visible fragment of
 * the activity held by ActivityTracker, then emitted, and the subject is completed.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import rx_activity_result2.OnResult;

public class ActivityResponseHandler implements OnResult {
    final ActivityResultRequester requester;

    public ActivityResponseHandler(ActivityResultRequester activityResultRequester) {
        this.requester = activityResultRequester;
    }

    @Override
    public void error(Throwable th) {
        this.requester.resultSubject.onError(th);
    }

    @Override
    public void response(int requestCode, int resultCode, Intent intent) {
        // With no tracked activity, the result is dropped, and the subject neither emits nor
        // completes.
        if (ActivityTracker.INSTANCE.activity == null) {
            return;
        }
        // The tracked activity must be a FragmentActivity; any other kind makes this cast throw
        // ClassCastException.
        FragmentManager supportFragmentManager = ((FragmentActivity) ActivityTracker.INSTANCE.activity).getSupportFragmentManager();
        ActivityResultRequester activityResultRequester = this.requester;
        Fragment fragmentFindVisibleFragment = activityResultRequester.findVisibleFragment(supportFragmentManager.getFragments());
        // If no visible fragment is found, nothing is emitted and the subject stays open.
        if (fragmentFindVisibleFragment != null) {
            activityResultRequester.resultSubject.onNext(new ActivityResultEvent(fragmentFindVisibleFragment, requestCode, resultCode, intent));
            activityResultRequester.resultSubject.onComplete();
        }
    }
}
