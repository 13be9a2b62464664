/*
 * Runs a two-argument suspending block with a coroutine context installed on the current thread,
 * then restores the thread's previous state.
 */
package unnamed;

public abstract class CoroutineUtils {
   public static final Object invokeWithContext(CoroutineContext context, Object receiver, Object countOrElement, Function22 block, Continuation completion) {
      Object previousState = ThreadContexts.update(context, countOrElement);
      Object result;
      try {
         ContextContinuation continuation = new ContextContinuation(completion, context);
         // Blocks other than SuspendLambdaBase go through CoroutineStarts.invokeWrapped; the rest
         // are called directly after a two-parameter arity check.
         if(!(block instanceof SuspendLambdaBase)) {
            result = CoroutineStarts.invokeWrapped(block, receiver, continuation);
         }
         else {
            TypeChecks.checkArity(2, block);
            result = block.invoke(receiver, continuation);
         }
      }
      finally {
         ThreadContexts.restore(context, previousState);
      }

      // The suspended marker is reported to debug hooks and then returned as is.
      if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
         DebugHooks.onSuspended(completion);
      }

      return result;
   }
}
