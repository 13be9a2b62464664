/*
 * A TaskNotification that adds only its own type. The constructor passes the TaskState up
 * unchanged.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

public class NetworkTaskNotification extends TaskNotification {

    public NetworkTaskNotification(TaskState taskState) {
        super(taskState);
    }
}
