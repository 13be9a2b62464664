/*
 * Continuation object that stores the resumed result and re-enters HandlingComponent.handle, with
 * itself as the continuation and null as the first argument.
 */
package unnamed;

public final class HandleContinuation extends CoroutineStep {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final HandlingComponent this$0;

    public HandleContinuation(HandlingComponent owner, CoroutineCallback completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed after suspension
        this.label |= 0x80000000;
        return this.this$0.handle(null, this);
    }
}
