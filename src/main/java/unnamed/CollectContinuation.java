/*
 * Keeps the state of a suspended ListenerWrapper.collect call and resumes it by calling collect
 * again with itself and a null first argument.
 */
package unnamed;

public final class CollectContinuation extends BaseContinuation {
    Object local0;
    Object local1;
    Object local2;
    Object local3;
    Object local4;
    final ListenerWrapper outer;
    Object result;
    int label;

    public CollectContinuation(ListenerWrapper outer, b41 continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.outer.collect(null, this);
    }
}
