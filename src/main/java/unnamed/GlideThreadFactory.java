/*
 * ThreadFactory that wraps each Runnable in a ThreadTask (kind 5) bound to this factory. It runs
 * that task on a GlideThread named after the factory and a counter.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class GlideThreadFactory implements ThreadFactory {
   public final AtomicInteger threadCount;
   public final ThreadListener listener;
   public final String name;
   public final ThrowStrategy callback;
   public final boolean decorateThreadCall;

   public GlideThreadFactory(ThreadListener listener, String name, boolean decorateThreadCall) {
      // The strategy is always ThrowStrategy.DEFAULT, because the constructor takes no callback
      // parameter.
      ThrowStrategy callback = ThrowStrategy.DEFAULT;
      this.threadCount = new AtomicInteger();
      this.listener = listener;
      this.name = name;
      this.callback = callback;
      this.decorateThreadCall = decorateThreadCall;
   }

   @Override
   public final Thread newThread(Runnable r) {
      ThreadTask target = new ThreadTask(5, this, r);
      this.listener.getClass();
      Thread result = new GlideThread(target);
      // getAndIncrement numbers threads 0, 1, 2 with no duplicates, even under concurrent calls.
      // For example, the name disk gives glide-disk-thread-0 and then glide-disk-thread-1.
      result.setName("glide-" + this.name + "-thread-" + this.threadCount.getAndIncrement());
      return result;
   }
}
