/*
 * A TaskNotification that adds only its own type. The constructor passes the TaskState up
 * unchanged.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

public class GetSessionsNotification extends TaskNotification {

    public GetSessionsNotification(TaskState taskState) {
        super(taskState);
    }
}
