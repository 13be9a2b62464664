/*
 * Base for notifications that report a TaskState together with a list of ServiceOperation results
 * and an optional Integer tag. Unlike SimpleNotification, the state and the list reference are
 * final once built; only the tag can change.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.operations.ServiceOperation;

public abstract class TaskNotification implements Notification {
    private final List<ServiceOperation.OperationResult> mResults;
    private final TaskState mState;
    private Integer mTag;

    public TaskNotification(TaskState taskState) {
        this.mState = taskState;
        // Only this constructor creates its own empty list. The other constructors keep the list
        // passed in, which may be null.
        mResults = new ArrayList<>();
    }

    public TaskNotification(TaskState mState, List<ServiceOperation.OperationResult> mResults) {
        this.mState = mState;
        this.mResults = mResults;
    }

    public TaskNotification(TaskState mState, List<ServiceOperation.OperationResult> mResults, Integer tag) {
        this.mState = mState;
        this.mResults = mResults;
        this.mTag = tag;
    }

    /**
     * Returns the most recently added result, or null when the list is empty; with three results
     * it returns the one at index 2. A null list passed to another constructor makes this throw
     * instead.
     */
    public ServiceOperation.OperationResult getLastResultOrDefault() {
        if (mResults.isEmpty())
            return null;

        return mResults.get(mResults.size() - 1);
    }

    public List<ServiceOperation.OperationResult> getResults() {
        return mResults;
    }

    @Override
    public TaskState getState() {
        return mState;
    }

    public Integer getTag() {
        return mTag;
    }

    public void setTag(Integer tag) {
        this.mTag = tag;
    }

    @Override
    public String toString(){
        return String.format(Locale.ENGLISH, "%s with state: %s", getClass().getSimpleName(), getState().toString());
    }
}
