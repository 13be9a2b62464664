/*
 * Coroutine base whose handleJobException passes every job exception to
 * CoroutineExceptions.handleUncaught with its context. It returns true to mark the exception as
 * handled.
 */
package unnamed;

public class LoggingErrorHandler extends CoroutineBase {

    @Override
    public final boolean handleJobException(Throwable exception) {
        CoroutineExceptions.handleUncaught(exception, this.context);
        return true;
    }

    public LoggingErrorHandler(JobContext parentContext, boolean initParentJob, boolean active) {

        super(parentContext, initParentJob, active);
    }
}
