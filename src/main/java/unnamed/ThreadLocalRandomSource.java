/*
 * RandomSource backed by the calling thread's ThreadLocalRandom. The generator is fetched fresh on
 * each call, so each thread draws from its own generator.
 */
package unnamed;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {
   @Override
   public final Random getRandom() {
      ThreadLocalRandom random = ThreadLocalRandom.current();
      Checks.checkExpression(random, "current()");
      return random;
   }

   @Override
   public final int nextInt(int from, int until) {
      // Bounds are half-open, from inclusive and until exclusive. from >= until, such as
      // nextInt(3, 3), throws IllegalArgumentException.
      return ThreadLocalRandom.current().nextInt(from, until);
   }

   @Override
   public final long nextLong(long until) {
      // until must be positive, so nextLong(0) throws IllegalArgumentException.
      return ThreadLocalRandom.current().nextLong(until);
   }

   @Override
   public final long nextLong(long from, long until) {
      return ThreadLocalRandom.current().nextLong(from, until);
   }

   @Override
   public final double nextDouble(double until) {
      return ThreadLocalRandom.current().nextDouble(until);
   }
}
