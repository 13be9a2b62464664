/*
 * Cancel handler that disposes every handle in its array when cancelled, whatever cause is passed
 * in.
 */
package unnamed;

public final class DisposeHandlersOnCancel implements CancelHandler
{
    public final HandleHolder[] handles;
    
    public DisposeHandlersOnCancel(final HandleHolder[] array) {
        this.handles = array;
    }
    
    @Override
    public final void onCancel(final Throwable t) {
        this.disposeAll();
    }
    
    public final void disposeAll() {
        for (final HandleHolder holder : this.handles) {
            final HandleDisposer handle = holder.handle;
            // A holder whose handle was never set raises an uninitialized error. Earlier handles
            // are already disposed by then, and later ones are never reached.
            if (handle == null) {
                Checks.throwUninitialized("handle");
                throw null;
            }
            handle.dispose();
        }
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("DisposeHandlersOnCancel[");
        sb.append(this.handles);
        sb.append("]");
        return sb.toString();
    }
}
