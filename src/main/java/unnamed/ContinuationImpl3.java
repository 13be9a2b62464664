/*
 * Resume point for AsyncOperation.perform: it stores the result and re-enters perform, passing
 * itself.
 */
package unnamed;

public final class ContinuationImpl3 extends BaseContinuation {
    Object result;
    int label;
    final AsyncOperation outer;

    public ContinuationImpl3(AsyncOperation outer, Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label; the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return outer.perform(null, null, this);
    }
}
