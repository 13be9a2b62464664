/*
 * A two-argument function that looks up a yz value by its string id in the given map. The second
 * argument is ignored. The untyped invoke casts its arguments and delegates to the typed one,
 * which first passes id to ny2.f.
 */
package unnamed;

import java.util.Map;

public final class RequiredValueLookup extends w83 implements ib2 {
   final Map<String, g00.a> $map;

   public RequiredValueLookup(Map<String, g00.a> map) {
      super(2);
      this.$map = map;
   }

   @Override
   public Object invoke(Object key, Object value) {
      return invoke((String) key, (yz) value);
   }

   public final yz invoke(String id, yz current) {
      ny2.f(id, "");
      g00.a entry = this.$map.get(id);
      yz result;
      if (entry != null) {
         result = entry.a;
      } else {
         result = null;
      }

      // A missing key and an entry whose a field is null are treated the same way; both throw
      // IllegalArgumentException rather than returning null.
      if (result != null) {
         return result;
      } else {
         throw new IllegalArgumentException("Required value was null.");
      }
   }
}
