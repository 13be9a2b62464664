/*
 * Reads config results from a primary and a fallback pending task, and holds patterns for
 * boolean-like strings. awaitResult returns a result that has already succeeded without waiting;
 * otherwise it waits on the task. collectKeys turns a result's JSON keys into a set.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Pattern;

public class RemoteConfigHelper {
    public static final Pattern FALSE_PATTERN;
    public static final Pattern TRUE_PATTERN;
    public final Executor executor;
    public final PendingTask fallbackTask;
    public final PendingTask primaryTask;
    public final HashSet pendingKeys = new HashSet();

    static {
        Charset.forName("UTF-8");
        // Flag 2 is Pattern.CASE_INSENSITIVE, so "TRUE", "Yes" or "ON" match too. The anchors
        // require the whole string to be one listed word.
        TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", 2);
        FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", 2);
    }

    public RemoteConfigHelper(Executor executor, PendingTask pendingTask, PendingTask pendingTask2) {
        this.executor = executor;
        this.primaryTask = pendingTask;
        this.fallbackTask = pendingTask2;
    }

    public static ConfigResult awaitResult(PendingTask pendingTask) {
        ConfigResult configResult;
        // The lock covers only the fast check, so the wait below runs without holding the task's
        // monitor.
        synchronized (pendingTask) {
            Task task = pendingTask.task;
            if (task != null && task.isSuccessful()) {
                return (ConfigResult) pendingTask.task.getResult();
            }
            configResult = null;
        }
        // A failed, interrupted or timed-out wait leaves the result null.
        try {
            configResult = (ConfigResult) PendingTask.await(pendingTask.getTask(), TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException unused) {
        }
        return configResult;
    }

    public static HashSet collectKeys(PendingTask pendingTask) {
        HashSet hashSet = new HashSet();
        ConfigResult awaitResult = awaitResult(pendingTask);
        // A missing result, whether from failure or timeout, gives an empty set rather than null.
        if (awaitResult == null) {
            return hashSet;
        }
        // Each key of the result's JSON object is added to the set, so repeated keys collapse into
        // one entry.
        Iterator<String> iterator = awaitResult.json.keys();
        while (iterator.hasNext()) {
            hashSet.add(iterator.next());
        }
        return hashSet;
    }
}
