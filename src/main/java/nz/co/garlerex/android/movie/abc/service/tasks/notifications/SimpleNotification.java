/*
 * Mutable base for notifications that carry a TaskState, an optional typed result list and an
 * optional Integer tag, each of which can be replaced after construction. The results list is
 * stored by reference, so later changes made by the caller show through getResults.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import java.util.List;
import java.util.Locale;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

public abstract class SimpleNotification<T> implements Notification {
    private TaskState mState;
    private List<T> mResults;
    private Integer mTag;

    /**
     * Leaves results and tag null, so getResults and getTag return null until they are set.
     */
    public SimpleNotification(TaskState state) {
        this.mState = state;
    }

    public SimpleNotification(TaskState state, List<T> results) {
        this.mState = state;
        this.mResults = results;
    }

    public SimpleNotification(TaskState state, List<T> results, Integer tag) {
        this.mState = state;
        this.mResults = results;
        this.mTag = tag;
    }

    public List<T> getResults() {
        return mResults;
    }

    @Override
    public TaskState getState() {
        return mState;
    }

    public Integer getTag() {
        return mTag;
    }

    public void setResults(List<T> results) {
        this.mResults = results;
    }

    public void setState(TaskState state) {
        this.mState = state;
    }

    public void setTag(Integer tag) {
        this.mTag = tag;
    }

    @Override
    public String toString(){
        // Calls toString on the state directly, so a null state, whether passed to a constructor
        // or to setState, makes this throw NullPointerException.
        return String.format(Locale.ENGLISH, "%s with state: %s", getClass().getSimpleName(), getState().toString());
    }

}
