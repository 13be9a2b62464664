/*
 * Keeps the state of a suspended putAllSuspending call; on resume it stores the result, sets
 * label's top bit and calls putAllSuspending again with itself.
 */
package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;

    public SuspendContinuation2(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object clue) {
        this.result = clue;
        this.label |= Integer.MIN_VALUE;
        return CacheExtensionsKt.putAllSuspending(null, null, null, null, this);
    }
}
