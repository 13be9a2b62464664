/*
 * Function that stores the list it is given into the shared EntriesRef holder and returns that
 * same list, so callers can capture the current entries while passing them through.
 */
package unnamed;

import java.util.List;

public final class EntriesUpdater extends LambdaBase implements Function1 {
   final EntriesRef entries;

   public EntriesUpdater(EntriesRef entries) {
      super(1);
      this.entries = entries;
   }

   @Override
   public Object invoke(Object value) {
      return invoke((List)value);
   }

   public final List invoke(List existingEntries) {
      // A null list is rejected here, before the holder is touched.
      Checks.checkNotNullParameter(existingEntries, "existingEntries");
      this.entries.element = existingEntries;
      return existingEntries;
   }
}
