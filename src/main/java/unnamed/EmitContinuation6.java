/*
 * Resumes a suspended EmitCollector.emit call: it records the resumed result, sets the sign bit of
 * label and calls emit again with itself as the continuation.
 */
package unnamed;

public final class EmitContinuation6 extends BaseContinuation {
    Object L$0;
    int label;
    Object result;
    final EmitCollector outer;

    public EmitContinuation6(EmitCollector collector, b41 completion) {
        super(completion);
        this.outer = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.emit(null, this);
    }
}
