/*
 * Bundles a config, a mutable count and a pool from ObjectPools.create(150, ...) whose factory
 * receives this holder.
 */
package unnamed;

public final class CacheHolder2 {
   public final TrackedFactoryPool pool = ObjectPools.create(150, new PooledItemFactory(this));
   public final CacheHolderConfig config;
   public int count;

   public CacheHolder2(CacheHolderConfig config) {
      this.config = config;
   }
}
