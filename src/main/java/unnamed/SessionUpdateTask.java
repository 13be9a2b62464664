/*
 * Updates the shared session in LifecycleSessionTracker for an event at the given timestamp. With
 * no session, it starts one and logs an app activation. If the gap since the last event exceeds
 * the session timeout, it logs a deactivation for the old session, logs an activation and starts a
 * new one; a gap over one second only counts an interruption. It then stamps the current session
 * with the timestamp and writes it to disk.
 */
package unnamed;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class SessionUpdateTask implements Runnable {
    public final long timestamp;
    public final String sessionId;
    public final Context context;

    public SessionUpdateTask(Context context, String sessionId, long timestamp) {
        this.timestamp = timestamp;
        this.sessionId = sessionId;
        this.context = context;
    }

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        String sessionId = this.sessionId;
        Context context = this.context;
        SessionRecord session = LifecycleSessionTracker.currentSession;
        // Captured before any new session is created, so it holds the previous event's time.
        Long lastEventTime;
        if (session != null) {
            lastEventTime = session.lastEventTime;
        } else {
            lastEventTime = null;
        }

        // A fresh session has no earlier event to compare with, so only the activation is logged.
        if (LifecycleSessionTracker.currentSession == null) {
            LifecycleSessionTracker.currentSession = new SessionRecord(Long.valueOf(timestamp), null, null, 4, null);
            String appId = LifecycleSessionTracker.appId;
            SessionEventLogger.logActivateApp(context, sessionId, appId);
        } else if (lastEventTime != null) {
            // With the 60 s default, a 90,000 ms gap starts a new session, a 5,000 ms gap adds one
            // interruption, and a 500 ms gap only updates the timestamp.
            long elapsed = timestamp - lastEventTime;
            String tag = LifecycleSessionTracker.TAG;
            AppSettingsSnapshot settings = AppSettingsRegistry.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
            // Session timeout is in seconds; 60 when no settings are known.
            if (elapsed > (settings == null ? 60 : settings.sessionTimeoutInSeconds) * 1000) {
                // The deactivation is logged for the old session before it is replaced.
                SessionEventLogger.logDeactivateApp(sessionId, LifecycleSessionTracker.currentSession, LifecycleSessionTracker.appId);
                String appId = LifecycleSessionTracker.appId;
                SessionEventLogger.logActivateApp(context, sessionId, appId);
                // The new session starts at this event's timestamp.
                LifecycleSessionTracker.currentSession = new SessionRecord(Long.valueOf(timestamp), null, null, 4, null);
            } else if (elapsed > 1000L) {
                SessionRecord current = LifecycleSessionTracker.currentSession;
                if (current != null) {
                    ++current.interruptionCount;
                }
            }
        }

        SessionRecord current = LifecycleSessionTracker.currentSession;
        if (current != null) {
            // Applies to new, replaced and continuing sessions alike.
            current.lastEventTime = timestamp;
        }

        SessionRecord latest = LifecycleSessionTracker.currentSession;
        if (latest != null) {
            // Persists the session after each update.
            latest.writeToDisk();
        }

    }
}
