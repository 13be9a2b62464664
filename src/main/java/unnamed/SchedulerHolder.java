/*
 * Captures MainThreadScheduling.mainThreadScheduler once, when the class loads, and hands it out
 * through getScheduler.
 */
package unnamed;

public abstract class SchedulerHolder {
    public static final Scheduler SCHEDULER;

    static {
        Scheduler scheduler;
        // A null scheduler, or any throwable raised while reading it, goes through
        // ExceptionHelper.propagate and is rethrown, so class initialization fails instead of
        // storing null.
        try {
            scheduler = MainThreadScheduling.mainThreadScheduler;
            if (scheduler == null) throw new NullPointerException(
                    "Scheduler Callable returned null");
        } catch (Throwable e) {
            throw ExceptionHelper.propagate(e);
        }

        SCHEDULER = scheduler;
    }

    public static Scheduler getScheduler() {
        Scheduler scheduler = SCHEDULER;
        if (scheduler == null)
            throw new NullPointerException("scheduler == null");

        return scheduler;
    }
}
