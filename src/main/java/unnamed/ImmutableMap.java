/*
 * Wraps a Map whose equals, hashCode and toString supply those of the wrapper. A static
 * initializer builds the shared EMPTY instance from a fresh builder's backing HashMap.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImmutableMap {
   public static final ImmutableMap EMPTY;
   public final Map map;

   static {
      ImmutableMapBuilder builder = new ImmutableMapBuilder();
      HashMap entries = builder.map;
      // A null map marks a builder that was already used; a fresh builder is expected to hold a
      // map here.
      if (entries == null) {
         throw new IllegalStateException("cannot call build() twice");
      }
      ImmutableMap empty = new ImmutableMap(Collections.unmodifiableMap(entries));
      // Clearing builder.map afterwards marks the builder as consumed.
      builder.map = null;
      EMPTY = empty;
   }

   public ImmutableMap(Map map) {
      this.map = map;
   }

   /**
    * Two wrappers are equal when their maps are equal, whatever the map classes.
    */
   public final boolean equals(Object other) {
      if (!(other instanceof ImmutableMap)) {
         return false;
      } else {
         ImmutableMap otherMap = (ImmutableMap) other;
         return this.map.equals(otherMap.map);
      }
   }

   public final int hashCode() {
      return this.map.hashCode();
   }

   public final String toString() {
      return this.map.toString();
   }
}
