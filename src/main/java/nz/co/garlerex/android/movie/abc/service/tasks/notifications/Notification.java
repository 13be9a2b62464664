package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

/**
 * An event on the bus that reports the progress of a task.
 */
public interface Notification {
    TaskState getState();
}
