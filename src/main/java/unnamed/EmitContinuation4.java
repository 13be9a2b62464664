/*
 * Continuation used to resume a suspended emit call on its owning collector.
 */
package unnamed;

public final class EmitContinuation4 extends BaseContinuation {
    int label;
    final EmittingCollector owner;
    Object result;

    public EmitContinuation4(EmittingCollector owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR sets the sign bit and keeps the other bits of label, then re-enters owner.emit with
        // this continuation.
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
