/*
 * Uncaught-exception handler that records a crash through the context holder when a thread and a
 * throwable are present and the policy component holds no native crash data. After that attempt,
 * in a finally block, it calls the handler it was built with, so the thread's death still reaches
 * that handler. Exceptions from recording are logged and swallowed. The handling flag is true
 * while this work runs.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 크래시 리포트
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public final ObjectHolder contextHolder;
    public final CrashSettings logger;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * Set true on entry to uncaughtException and false after the delegated handler returns.
     */
    public final AtomicBoolean handling;
    public final CrashComponent policy;

    public CrashReporter(ObjectHolder contextHolder, CrashSettings logger, Thread.UncaughtExceptionHandler defaultHandler, CrashComponent policy) {
        this.contextHolder = contextHolder;
        this.logger = logger;
        this.defaultHandler = defaultHandler;
        this.handling = new AtomicBoolean(false);
        this.policy = policy;
    }

    public final boolean shouldHandle(Thread thread, Throwable throwable) {
        if (thread == null) {
            DebugLogger.DEFAULT.logMessage();
            return false;
        }

        if (throwable == null) {
            DebugLogger.DEFAULT.logMessage();
            return false;
        }

        // The policy must be a NativeCrashComponent; a different type makes this cast throw, and
        // uncaughtException catches that and logs it.
        if (((NativeCrashComponent) policy).hasCrashData()) {
            DebugLogger.DEFAULT.logAt(3);
            return false;
        }

        return true;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable throwable) {
        Thread.UncaughtExceptionHandler defaultHandler = this.defaultHandler;
        AtomicBoolean handling = this.handling;

        handling.set(true);

        try {
            if (this.shouldHandle(thread, throwable)) {
                // Records the crash only when shouldHandle accepted it; a rejected crash is just
                // logged.
                this.contextHolder.recordUncaughtException(this.logger, thread, throwable);
            } else {
                DebugLogger.DEFAULT.logAt(3);
            }
        } catch (Exception e) {
            DebugLogger.DEFAULT.logMessage();
        } finally {
            DebugLogger.DEFAULT.logAt(3);

            // Runs even when recording threw, so the crash is never stopped here.
            defaultHandler.uncaughtException(thread, throwable);
            handling.set(false);
        }
    }

}
