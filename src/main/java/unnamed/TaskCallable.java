/*
 * Callable that, when run, passes first as the service and second as the message to
 * InAppMessageServiceImpl.markDismissedAndReload and returns its result.
 */
package unnamed;

import java.util.concurrent.Callable;

import nz.co.garlerex.android.movie.abc.appservice.InAppMessageServiceImpl;
import nz.co.garlerex.android.movie.abc.models.InAppMessage;

public final class TaskCallable implements Callable {
   public final int kind;
   public final Object first;
   public final Object second;

   public TaskCallable(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   // Runs the task selected by kind with the two captured values.
   public Object call() throws Exception {
      // The casts require first to be an InAppMessageServiceImpl and second an InAppMessage, or a
      // ClassCastException is thrown.
      return InAppMessageServiceImpl.markDismissedAndReload((InAppMessageServiceImpl)this.first, (InAppMessage)this.second);
   }
}
