/*
 * Continuation frame for Coroutines.suspendInvoke. On resume it saves the result, sets label's
 * sign bit, and calls suspendInvoke again with null arguments and itself.
 */
package unnamed;

public final class SuspendInvokeContinuation extends BaseContinuation {
    Object state0;
    Object state1;
    int label;
    Object result;

    public SuspendInvokeContinuation(Completion complete) {
        super(complete);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        label |= Integer.MIN_VALUE;
        return Coroutines.suspendInvoke(null, null, this);
    }
}
