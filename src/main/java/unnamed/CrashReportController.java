/*
 * Holds what crash reporting needs and runs the background start-up pass that sends pending
 * reports. The constructor wraps the given executor in a serial executor and records the start
 * time. initializeInBackground must then run on that executor's worker thread, after pendingTaskA
 * and reportSender have been assigned. That pass creates a lock file and registers a breadcrumb
 * callback. It then either refuses collection or finalizes sessions and submits reports, and
 * always queues a cleanup task afterwards.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public class CrashReportController {
    public final Context context;
    public final DataCollectionArbiter dataCollector;
    public final ExecutorService executor;
    public final OnDemandCounter analyticsLogger;
    public MultiTypeHolder pendingTaskA;
    public MultiTypeHolder pendingTaskB;
    public ReportSender reportSender;

    public final BreadcrumbSource logger;
    public final SerialTaskExecutor backgroundHandler;
    public final AnalyticsConnector idManager;
    public final FileStore fileStore;
    public final IdStore sessionStore;
    public final CrashHandlerProvider settingsProvider;
    public final long startTime;

    public CrashReportController(AppInstance concurrentQueue, IdStore userResultLauncher, CrashHandlerProvider exceptionHandler, DataCollectionArbiter executorService, BreadcrumbSource objectKey, AnalyticsConnector supportRequestDispatchQueue, FileStore clearCompletion, ExecutorService reason) {
        this.dataCollector = executorService;
        // Fails early, before any field takes the instance's application context.
        concurrentQueue.checkNotDeleted();
        Context context = concurrentQueue.applicationContext;
        this.context = context;
        this.sessionStore = userResultLauncher;
        this.settingsProvider = exceptionHandler;
        this.logger = objectKey;
        this.idManager = supportRequestDispatchQueue;
        this.executor = reason;
        this.fileStore = clearCompletion;
        // Every background step goes through this serial wrapper, whose thread-local flag
        // initializeInBackground checks.
        this.backgroundHandler = new SerialTaskExecutor(reason);
        this.startTime = System.currentTimeMillis();
        this.analyticsLogger = new OnDemandCounter();
    }

    public static PendingTask initializeInBackground(CrashReportController crashReportController, SettingsSource crashlyticsController) {
        PendingTask task;
        SerialTaskExecutor serialExecutor = crashReportController.backgroundHandler;
        SerialTaskExecutor backgroundHandler = crashReportController.backgroundHandler;
        // A call from any other thread throws instead of racing with queued background work.
        if (!Boolean.TRUE.equals(serialExecutor.threadLocal.get())) {
            throw new IllegalStateException("Not running on background worker thread as intended.");
        }
        crashReportController.pendingTaskA.createLockFile();

        Logger log = Logger.INSTANCE;
        log.logAtLevel(2);
        try {
            try {
                crashReportController.logger.onResult(new BreadcrumbCallback(crashReportController));
                SettingsController crashDetails = (SettingsController) crashlyticsController;
                // Reads the current settings value. When report collection is disabled, the
                // returned task fails with a RuntimeException and no reports are sent.
                if (!((Settings) crashDetails.settings.get()).featureFlags.collectReports) {
                    log.logAtLevel(3);
                    task = TaskUtils.forException(new RuntimeException("Collection of crash reports disabled in Crashlytics settings."));
                } else {
                    // A false result is only logged; submission still proceeds with the task held
                    // in settingsTask.
                    if (!crashReportController.reportSender.finalizeSessions(crashDetails)) {
                        log.logAtLevel(5);
                    }
                    task = crashReportController.reportSender.submitAllReports(((TaskSource) crashDetails.settingsTask.get()).task);
                }
            } catch (Exception e) {
                Logger log2 = Logger.INSTANCE;
                log2.logFailure();
                task = TaskUtils.forException(e);
            }
            return task;
        } finally {
            // Runs on every exit path, so cleanup is queued whether reports were sent, refused or
            // failed.
            backgroundHandler.submit(new MarkerCleanupTask(crashReportController, 0));
        }
    }
}
