/*
 * A TaskNotification that adds only its own type. Its constructor passes the TaskState up to the
 * superclass unchanged.
 */
package nz.co.garlerex.android.movie.abc.service.tasks.notifications;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;

public class SetConcessionsForOrderNotification extends TaskNotification {

    public SetConcessionsForOrderNotification(TaskState taskState) {
        super(taskState);
    }
}
