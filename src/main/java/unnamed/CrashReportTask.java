/*
 * Records an uncaught throwable against the current session and then, if allowed, schedules
 * follow-up work on a worker executor. The logger receives the throwable, thread, session id, the
 * tag "crash" and the timestamp in seconds. An empty marker file named after the raw millisecond
 * timestamp is then created in the file store's directory. A missing session id, or a false result
 * from crashLogger.b.a(), makes the call return nk8.e(null) instead of chained work.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CrashReportTask implements Callable {
   public final b61 crashLogger;
   public final long timeStamp;
   public final Throwable stackTrace;
   public final Thread threadContext;
   public final g95 configuration;

   @Override
   public final Object call() {
      eo5 exportTask;
      label37:
      {
         // Integer division truncates, so 1699999 ms becomes 1699 seconds.
         long seconds = this.timeStamp / (long)1000;
         b61 crashLogger = this.crashLogger;
         String sessionId = crashLogger.e();
         // With no session id, nothing is logged and no marker file is written.
         if (sessionId == null) {
            pf3.b.b();
            exportTask = nk8.e((Object) null);
         } else {
            crashLogger.c.f();
            o85 logger = crashLogger.l;
            logger.getClass();
            pf3.b.a(2);
            logger.d(this.stackTrace, this.threadContext, sessionId, "crash", seconds, true);

            try {
               j22 fileStore = crashLogger.g;
               String fileName = String.valueOf(this.timeStamp);
               fileStore.getClass();
               File markerFile = new File(fileStore.b, fileName);
               // createNewFile returns false if the file already exists, for example after two
               // crashes in the same millisecond, so that case goes to the same handler.
               if (!markerFile.createNewFile()) {
                  throw new IOException("Create new file failed.");
               }
            } catch (IOException e) {
               // A marker failure is only logged, and the rest of the report still runs.
               pf3.b.a(5);
            }

            g95 configuration = this.configuration;
            crashLogger.c(false, configuration);
            new ye0(crashLogger.f);
            b61.a(crashLogger, ye0.b);
            // The labeled break skips scheduling and leaves the result for the return at the end.
            if (!crashLogger.b.a()) {
               exportTask = nk8.e((Object) null);
               break label37;
            }

            Executor executorWorkers = crashLogger.e.a;
            // Chains op1, which holds this task and the session id, onto the task from
            // configuration.i, running it on the workers executor.
            exportTask = ((ho5) configuration.i.get()).a.q(executorWorkers, new op1(this, executorWorkers, sessionId));
            return exportTask;
         }
      }

      return exportTask;
   }

   public CrashReportTask(b61 crashLogger, long timeStamp, Throwable stackTrace, Thread threadContext, g95 configuration) {
      this.crashLogger = crashLogger;
      this.timeStamp = timeStamp;
      this.stackTrace = stackTrace;
      this.threadContext = threadContext;
      this.configuration = configuration;
   }
}
