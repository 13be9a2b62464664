/*
 * Keeps the label, three saved values and the last result for a suspended call of the owner's
 * resume. invokeSuspend stores the result, sets the top bit of label and calls resume again with
 * itself.
 */
package unnamed;

public final class CoroutineResumeContinuation extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    Object result;
    final Coroutine this$0;

    public CoroutineResumeContinuation(Coroutine owner, Continuation completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override // BaseContinuation
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resume(null, this);
    }
}
