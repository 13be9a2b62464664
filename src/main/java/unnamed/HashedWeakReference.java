/*
 * Reference key that keeps a hash fixed at construction, so getHash returns the stored value
 * rather than one computed from the object. copyWith makes a new key with the same hash.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class HashedWeakReference extends HashedReference {
   public final int hash;

   public HashedWeakReference(int hash, HashStrategy strategy, Object object, ReferenceQueue queue) {
      super(queue, object, strategy);
      this.hash = hash;
   }

   @Override
   public final int getHash() {
      return this.hash;
   }

   @Override
   public final ReferenceKey copyWith(ReferenceQueue queue, Object object, HashStrategy strategy) {
      return new HashedWeakReference(this.hash, strategy, object, queue);
   }
}
