/*
 * Immutable holder for five event store limits; equality, hashing and the text form all derive
 * from those five fields, and the constructor stores the values without checks.
 */
package unnamed;

public final class EventStoreConfig extends BaseEventStoreConfig {
   public final long maxStorageSizeInBytes;
   public final int loadBatchSize;
   public final int criticalSectionEnterTimeoutMs;
   public final long eventCleanUpAge;
   public final int maxBlobByteSizePerRow;

   public EventStoreConfig(long maxStorageSizeInBytes, int loadBatchSize, int criticalSectionEnterTimeoutMs, long eventCleanUpAge, int maxBlobByteSizePerRow) {
      this.maxStorageSizeInBytes = maxStorageSizeInBytes;
      this.loadBatchSize = loadBatchSize;
      this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
      this.eventCleanUpAge = eventCleanUpAge;
      this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof BaseEventStoreConfig) {
         BaseEventStoreConfig config = (BaseEventStoreConfig)o;
         // Equal only when all five stored values match; for example, configs that differ only in
         // loadBatchSize are unequal.
         return this.maxStorageSizeInBytes == ((EventStoreConfig)config).maxStorageSizeInBytes && this.loadBatchSize == ((EventStoreConfig)config).loadBatchSize && this.criticalSectionEnterTimeoutMs == ((EventStoreConfig)config).criticalSectionEnterTimeoutMs && this.eventCleanUpAge == ((EventStoreConfig)config).eventCleanUpAge && this.maxBlobByteSizePerRow == ((EventStoreConfig)config).maxBlobByteSizePerRow;
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Longs are folded to int by XOR of their high and low halves; for example, 4294967297
      // (2^32+1) gives 4294967296, whose int cast is 0.
      long storageBytes = this.maxStorageSizeInBytes;
      // Each field is mixed in by XOR and then multiplication by 1000003, so changing the field
      // order changes the hash.
      int h = 1000003;
      h = (h ^ ((int)(storageBytes ^ storageBytes >>> 32))) * 1000003;
      h ^= this.loadBatchSize;
      h = h * 1000003 ^ this.criticalSectionEnterTimeoutMs;
      long cleanupAge = this.eventCleanUpAge;
      h = (h * 1000003 ^ (int)(cleanupAge ^ cleanupAge >>> 32)) * 1000003;
      h ^= this.maxBlobByteSizePerRow;
      return h;
   }

   @Override
   public final String toString() {
      // Produces EventStoreConfig{...} with each field by name; the helper receives the builder,
      // the closing brace and the last value.
      StringBuilder builder = new StringBuilder("EventStoreConfig{maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes).append(", loadBatchSize=").append(this.loadBatchSize).append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs).append(", eventCleanUpAge=").append(this.eventCleanUpAge).append(", maxBlobByteSizePerRow=");
      return UrlBuilder.appendAndFinish(builder, "}", this.maxBlobByteSizePerRow);
   }
}
