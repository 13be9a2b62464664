/*
 * Error callback that, on any exception, stores its preset long into the holder's atomic value;
 * the exception itself is ignored.
 */
package unnamed;

public final class SetLongCallback implements ExceptionCallback {
    public final AtomicLongHolder holder;
    public final long value;

    public SetLongCallback(final AtomicLongHolder holder, final long value) {
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void onError(final Exception ex) {
        this.holder.value.set(this.value);
    }
}
