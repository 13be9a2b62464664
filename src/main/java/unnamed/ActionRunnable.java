/*
 * Runs one action request on whichever thread executes it, resolving the action either by registry
 * name or from a handler supplied directly, then stores the result and reports it. The result
 * reaches the optional completion callback on the given Handler's looper thread: directly if
 * already there, otherwise by posting. A request that is rejected or cannot be resolved still
 * produces a result object and still triggers the callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.urbanairship.UALog;
import com.urbanairship.UAirship;

public final class ActionRunnable implements Runnable {
    public final ActionCompletionCallback callback;
    public final Handler handler;
    public final ActionRunRequest request;
    public final ActionArguments args;
    /**
     * Volatile so that a thread other than the runner sees the finished result; it stays null
     * until run completes.
     */
    public volatile LogEntryWriter result;

    public ActionRunnable(ActionRunRequest request, ActionArguments args, ActionCompletionCallback resultCallback, Handler handler) {
        this.callback = resultCallback;
        this.handler = handler;
        this.request = request;
        this.args = args;
    }

    @Override
    public final void run() {
        ActionRunRequest runRequest = this.request;
        ActionArguments arguments = this.args;
        LogEntryWriter actionResult;
        String str = runRequest.actionName;
        // A name takes priority: when actionName is set, the request's direct action field is
        // ignored.
        if (str != null) {
            ActionEntry entry = UAirship.h().c.a(str);
            // An unknown name yields a result with status 3 instead of an exception.
            if (entry == null) {
                actionResult = new LogEntryWriter(null, null, 3);
            } else {
                EntryListener predicate = entry.listener;
                // A missing predicate accepts every argument set; otherwise the action runs only
                // if apply returns true, and the request's situation picks which action the entry
                // supplies.
                if (predicate == null || predicate.apply(arguments)) {
                    actionResult = entry.getAction(runRequest.situation).perform(arguments);
                } else {
                    UALog.i("Action %s will not be run. Registry predicate rejected the arguments: %s", str, arguments);
                    actionResult = new LogEntryWriter(null, null, 2);
                }
            }
        } else {
            ActionHandler action = runRequest.action;
            if (action != null) {
                actionResult = action.perform(arguments);
            } else {
                // With neither a name nor an action, the result carries the same status 3 as an
                // unknown name.
                actionResult = new LogEntryWriter(null, null, 3);
            }
        }
        this.result = actionResult;
        ActionArguments arguments2 = this.args;
        LogEntryWriter result2 = this.result;
        ActionCompletionCallback resultCallback = this.callback;
        // Without a callback, the result is only kept in the field.
        if (resultCallback != null) {
            Handler callbackHandler = this.handler;
            // Deliver directly when already on the handler's thread, otherwise post it there.
            if (callbackHandler.getLooper() == Looper.myLooper()) {
                resultCallback.onFinish(arguments2, result2);
            } else {
                callbackHandler.post(new CallbackRunnable(this, 0, arguments2, result2));
            }
        }
    }
}
