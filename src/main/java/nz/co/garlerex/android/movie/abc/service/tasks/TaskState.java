/*
 * Immutable record of a task's name, its TaskSuccessState and a time value. toString shows the
 * name and state but leaves out the time.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.util.Locale;

public class TaskState {
    public final String name;
    public final TaskSuccessState state;
    public final long time;

    public TaskState(String name, TaskSuccessState state, long time) {
        this.name = name;
        this.state = state;
        this.time = time;
    }

    @Override
    public String toString() {
        return String.format(Locale.ENGLISH, "[Name: %s, State: %s]", name, state);
    }
}
