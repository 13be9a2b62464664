/*
 * Applies a ComponentAction for an ActionHandler: any command list goes to handleCommands first,
 * then any parameter map goes to ParameterDispatcher.dispatch with the same handler.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActionCallback extends Lambda implements Function1 {
   final ActionHandler this$0;
   final ScreenState.Snapshot $state;

   public ActionCallback(ActionHandler host, ScreenState.Snapshot state) {
      this.this$0 = host;
      this.$state = state;
      // super(1) declares the lambda's arity as one argument.
      super(1);
   }

   @Override
   public Object invoke(Object action) {
      // The generic entry point casts to ComponentAction, so another type throws
      // ClassCastException, and it always returns Unit.
      this.invoke((ComponentAction) action);
      return Unit.INSTANCE;
   }

   public final void invoke(ComponentAction action) {
      Intrinsics.checkNotNullParameter(action, "action");
      ActionHandler host = this.this$0;
      List commands = action.commands;
      if (commands != null) {
         host.handleCommands(commands);
      }
      LinkedHashMap parameters = action.parameters;
      if (parameters != null) {
         ParameterDispatcher.dispatch(host, parameters);
      }
   }
}
