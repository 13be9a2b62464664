/*
 * Resumes a suspended collect call on the owning m0: it stores the resumed value, sets the top bit
 * of label while keeping its lower bits, and calls collect again with itself as the continuation.
 */
package unnamed;

public final class CollectContinuation2 extends e41 {
   Object L$0;
   int label;
   Object result;
   final m0 this$0;

   public CollectContinuation2(m0 owner, b41 completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.collect(null, this);
   }
}
