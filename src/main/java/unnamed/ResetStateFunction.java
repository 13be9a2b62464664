/*
 * Singleton function that resets a state's count. A state whose count is already zero is rebuilt
 * through copy; any other state returns withCount(0).
 */
package unnamed;

public final class ResetStateFunction extends LambdaBase implements Function1 {
   public static final ResetStateFunction INSTANCE = new ResetStateFunction();

   public ResetStateFunction() {
      super(1);
   }

   public final StateHolder.State invoke(StateHolder.State state) {
      Intrinsics.checkNotNullParameter(state, "state");
      return state.count == 0 ? StateHolder.State.copy(state, 0, 0, false, null, null, 0, false, false, false, 959) : state.withCount(0);
   }

   /**
    * Untyped entry point that casts its argument to State for the typed invoke.
    */
   @Override
   public Object invoke(Object value) {
      return invoke((StateHolder.State) value);
   }
}
