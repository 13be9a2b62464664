/*
 * Passes each event to every handler in its list, in the order the handlers were added. Only one
 * handler, an e09, is ever added, and only when config.c() returns true; otherwise the list stays
 * empty and a does nothing.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeHandler implements hz8 {
   public final ArrayList handlers = new ArrayList();

   public CompositeHandler(Context context, jz8 config) {
      if (config.c()) {
         this.handlers.add(new e09(context, config));
      }
   }

   @Override
   public final void a(gz8 event) {
      Iterator iterator = this.handlers.iterator();

      while (iterator.hasNext()) {
         ((hz8) iterator.next()).a(event);
      }
   }
}
