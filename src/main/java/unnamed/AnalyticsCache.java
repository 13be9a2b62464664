/*
 * Throttles model-usage log events and sends them on. Construction reads the package name and app
 * version and submits two background tasks: a version lookup driven by ModelTaskListener and the
 * settings loader's load. It also resolves a module version for the model key. logEvent checks the
 * per-event throttle, records the time, builds the event, and hands it with the current version
 * string to the shared logging executor.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public final class AnalyticsCache {
    public static ModelSettings cachedInstance;
    public static final ModuleNameMap MODULE_NAMES = ModuleNameMap.of("optional-module-barcode", "com.google.android.gms.vision.barcode");
    public final HashMap lastLogTimes = new HashMap();
    public final HashMap pendingLogs = new HashMap();
    public final String packageName;
    public final String appVersion;
    public final SettingsLoader settingsLoader;
    public final ModelCallback callback;
    public final String modelKey;
    public final Task localModelTask;
    public final Task remoteModelTask;
    public final int moduleState;

    public AnalyticsCache(Context context, SettingsLoader settingsLoader, ModelCallback callback, String modelKey) {
        this.packageName = context.getPackageName();
        this.appVersion = AppVersionUtil.version(context);
        this.settingsLoader = settingsLoader;
        this.callback = callback;
        ClientConfig.init();
        this.modelKey = modelKey;
        ObjectHolder holder = ObjectHolder.getHandlerInstance();
        ModelTaskListener listener = new ModelTaskListener(this);
        holder.getClass();
        this.localModelTask = ObjectHolder.submit(listener);
        ObjectHolder holder2 = ObjectHolder.getHandlerInstance();
        Callable callable = settingsLoader::load;
        holder2.getClass();
        this.remoteModelTask = ObjectHolder.submit(callable);
        ModuleNameMap moduleNames = MODULE_NAMES;
        // Keys outside MODULE_NAMES get -1. A mapped key resolves its module name, and
        // ModuleLoader is asked for that module's version.
        this.moduleState = moduleNames.containsKey(modelKey) ? ModuleLoader.getModuleVersion(context, (String) moduleNames.get(modelKey), false) : -1;
    }

    /**
     * Nearest-rank lookup where index = ceil(d/100 * size) - 1, clamped at 0. With 10 entries and
     * d = 95, ceil(9.5) = 10 gives index 9, the last entry. With d = 0 the index is -1, clamped to
     * 0. An empty list throws IndexOutOfBoundsException.
     */
    public static long percentile(ArrayList arrayList, double d) {
        return ((Long) arrayList.get(Math.max(((int) Math.ceil((d / 100.0d) * arrayList.size())) - 1, 0))).longValue();
    }

    public final void logEvent(LogEventSupplier supplier, ModelEvent modelEvent) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (!shouldLog(modelEvent, elapsedRealtime)) {
            return;
        }
        // The time is recorded before the event is built, so the throttle window starts even if
        // building or logging fails later.
        this.lastLogTimes.put(modelEvent, elapsedRealtime);
        LogEventBuilder eventBuilder = supplier.create();
        // Read on the calling thread, so the task carries the version known at this moment.
        String version = getVersion();
        LoggingExecutor.INSTANCE.execute(new LogTask(this, eventBuilder, modelEvent, version));
    }

    public final String getVersion() {
        Task localModelTask = this.localModelTask;
        // This does not block: until the local task succeeds, the version comes from VersionLookup
        // for this model key.
        if (localModelTask.isSuccessful()) {
            return (String) localModelTask.getResult();
        }
        return VersionLookup.instance.versionOf(this.modelKey);
    }

    // An event is logged at most once every 30 seconds.
    public final boolean shouldLog(ModelEvent modelEvent, long j) {
        HashMap lastLogTimes = this.lastLogTimes;
        if (lastLogTimes.get(modelEvent) == null) {
            return true;
        }
        return j - ((Long) lastLogTimes.get(modelEvent)).longValue() > TimeUnit.SECONDS.toMillis(30L);
    }
}
