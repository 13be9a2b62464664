/*
 * Shared empty multimap over an empty map with size 0; readResolve replaces deserialized copies
 * with INSTANCE.
 */
package unnamed;

public class EmptyCollectionSingleton extends BaseListMultimap {
   private static final long serialVersionUID = 0L;
   static final EmptyCollectionSingleton INSTANCE = new EmptyCollectionSingleton();

   private EmptyCollectionSingleton() {
      super(BaseImmutableMap.of(), 0);
   }

   private Object readResolve() {
      return INSTANCE;
   }
}
