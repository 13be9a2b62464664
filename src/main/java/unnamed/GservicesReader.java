/*
 * Reads a named string setting from the content provider at GservicesContract.CONTENT_URI through
 * GservicesQuery, but only after a process-wide check that the user is unlocked or no longer
 * running. The check's success is cached in the static DirectBootState flag, so once it passes,
 * later reads skip it. A reader built with a Context also registers a change observer on that URI;
 * the no-argument reader has no context and always yields null.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.UserManager;

public final class GservicesReader
{
    public static GservicesReader INSTANCE;
    public final Context context;
    public final ContentChangeObserver observer;
    
    public GservicesReader() {
        this.context = null;
        this.observer = null;
    }
    
    public GservicesReader(final Context context) {
        this.context = context;
        this.observer = new ContentChangeObserver(1, null);
        // Passing true also notifies the observer for changes under descendant URIs.
        context.getContentResolver().registerContentObserver(GservicesContract.CONTENT_URI, true, this.observer);
    }
    
    public final String getGservicesValue(final String name) {
        String value = null;
        if (this.context != null) {
            // Values are read only once the user is unlocked or no longer running.
            if (!DirectBootState.userUnlocked) {
                boolean unlocked = false;
                synchronized (DirectBootState.class) {
                    // Rechecked under the class lock so only one thread at a time probes
                    // UserManager and sets the flag.
                    if (!DirectBootState.userUnlocked) {
                        // At most two tries: an NPE from UserManager drops the cached service so
                        // the second try fetches it again; two NPEs leave unlocked false and the
                        // method returns null.
                        for (int attempt = 1; attempt <= 2; ++attempt) {
                            if (DirectBootState.userManager == null) {
                                DirectBootState.userManager = this.context.getSystemService(UserManager.class);
                            }
                            final UserManager userManager = DirectBootState.userManager;
                            if (userManager == null) {
                                // With no UserManager service the user is treated as unlocked.
                                unlocked = true;
                                break;
                            }
                            try {
                                if (userManager.isUserUnlocked() || !userManager.isUserRunning(android.os.Process.myUserHandle())) {
                                    unlocked = true;
                                }
                            }
                            catch (final NullPointerException ex) {
                                DirectBootState.userManager = null;
                                continue;
                            }
                            if (unlocked) {
                                DirectBootState.userManager = null;
                            }
                            break;
                        }
                        if (unlocked) {
                            DirectBootState.userUnlocked = true;
                        }
                    }
                    else {
                        unlocked = true;
                    }
                }
                if (!unlocked) {
                    return null;
                }
            }
            try {
                final GservicesQuery query = new GservicesQuery(this, name);
                try {
                    value = (String)query.execute();
                }
                catch (final SecurityException ex2) {
                    // On SecurityException the query is retried under this process's own identity;
                    // finally restores the caller's identity even if the retry throws.
                    final long clearCallingIdentity = Binder.clearCallingIdentity();
                    try {
                        value = (String)query.execute();
                    }
                    finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity);
                    }
                }
            }
            catch (final IllegalStateException | SecurityException | NullPointerException ex3) {
                "Unable to read GServices for: ".concat(String.valueOf(name));
                // Any of these, including a second SecurityException, yields null rather than an
                // exception.
                return null;
            }
        }
        return value;
    }
}
