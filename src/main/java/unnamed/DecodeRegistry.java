/*
 * Groups a LoaderCache created with 3 and a DecoderFactory that receives the caller's pool of
 * exception lists.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

import java.util.List;

public class DecodeRegistry {
   public final LoaderCache pathCache;
   public final DecoderFactory pooledDecoders;

   public DecodeRegistry(@NonNull Pools.Pool<List<Throwable>> exceptionListPool) {
      DecoderFactory decoders = new DecoderFactory(exceptionListPool);
      this.pathCache = new LoaderCache(3);
      this.pooledDecoders = decoders;
   }
}
