/*
 * Continuation object that stores the resumed result and re-enters LoadingComponent.load with
 * itself as the only argument.
 */
package unnamed;

public final class LoadContinuation extends CoroutineStep {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final LoadingComponent this$0;

    public LoadContinuation(LoadingComponent owner, CoroutineCallback completion) {
        super(completion);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flags the call as resumed after suspension
        this.label |= 0x80000000;
        return this.this$0.load(this);
    }
}
