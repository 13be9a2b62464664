/*
 * Abstract fused-queue base whose inherited AtomicInteger gives subclasses an atomic integer. Both
 * offer overloads are rejected here, and clearing, polling, fusion negotiation and disposal are
 * left to subclasses.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFusedQueue extends AtomicInteger implements FusedQueue {
   private static final long serialVersionUID = -1001730202384742097L;

   @Override
   public abstract void clear();

   @Override
   public abstract boolean isEmpty();

   /**
    * Both offer forms throw UnsupportedOperationException unconditionally, so nothing is enqueued
    * through this API.
    */
   public final boolean offer(Object first, Object second) {
      throw new UnsupportedOperationException("Should not be called");
   }

   @Override
   public final boolean offer(Object value) {
      throw new UnsupportedOperationException("Should not be called");
   }

   @Override
   public abstract Object poll();

   @Override
   public abstract int requestFusion(int mode);

   @Override
   public abstract void dispose();

   @Override
   public abstract boolean isDisposed();
}
