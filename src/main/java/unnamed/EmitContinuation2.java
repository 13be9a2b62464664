/*
 * Coroutine continuation for EmittingCollector.emit: it stores the resumed result, sets the sign
 * bit of label, and calls emit again with itself so emit can continue from its saved state.
 */
package unnamed;

public final class EmitContinuation2 extends BaseContinuation {
   Object result;
   int label;
   Object L$0;
   Object L$1;
   final EmittingCollector this$0;

   public EmitContinuation2(final EmittingCollector owner, ContinuationHandle continuation) {
      super(continuation);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.emit(null, this);
   }
}
