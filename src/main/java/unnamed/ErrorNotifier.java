package unnamed;

/**
 * Delivers one stored error to the emitter's a.onError and then disposes the emitter's d. The
 * finally block makes sure the disposal still happens even if onError throws.
 */
public final class ErrorNotifier implements Runnable {
   public final m04 emitter;
   public final Throwable error;

   public ErrorNotifier(m04 emitter, Throwable error) {
      this.emitter = emitter;
      this.error = error;
   }

   @Override
   public final void run() {
      m04 target = this.emitter;

      try {
         target.a.onError(this.error);
      } finally {
         target.d.dispose();
      }
   }
}
