/*
 * Base for stream sources that routes subscribe through a guard around subscribeActual and offers
 * observeOn with a shared buffer size. Failures other than NullPointerException are passed to the
 * error hooks, then rethrown wrapped in a NullPointerException.
 */
package unnamed;

public abstract class BaseFlowable implements StreamSource {
    /**
     * Integer.getInteger falls back to 128 when the property is unset or unparsable; Math.max
     * lifts zero or negative values to 1, so -5 gives 1.
     */
    public static final int BUFFER_SIZE = Math.max(1, Integer.getInteger("rx2.buffer-size", 128).intValue());

    public BaseFlowable() {
    }

    public final void subscribe(StreamSubscriber subscriber) {
        try {
            this.subscribeActual(subscriber);
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            FatalErrors.throwIfFatal(e);
            ErrorHooks.onError(e);
            // Fatal errors are rethrown by throwIfFatal before this point; other failures are kept
            // as the cause of the NullPointerException that subscribe is allowed to throw.
            NullPointerException npe = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
            npe.initCause(e);
            throw npe;
        }

    }

    public abstract void subscribeActual(StreamSubscriber subscriber);

    public final ObserveOnFlowable observeOn(TaskScheduler scheduler) {
        int bufferSize = BUFFER_SIZE;
        ArgumentChecks.requirePositive(bufferSize, "bufferSize");
        return new ObserveOnFlowable(this, scheduler, false, bufferSize);
    }
}
