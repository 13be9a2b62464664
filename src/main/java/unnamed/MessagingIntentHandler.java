/*
 * Routes incoming messaging intents either to a shared service connection or to local processing.
 * handleIntent first replaces any base64 raw payload with decoded bytes. Background intents on
 * Oreo or later, when the app targets SDK 26 or higher, then go through sendToService. Any other
 * intent runs as a task on this handler's executor, and a follow-up task is chained after it.
 * sendToService creates one shared connection under LOCK. For foreground sends it may hold a wake
 * lock around delivery.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public class MessagingIntentHandler {
    public static final Object LOCK;

    public static MessagingServiceConnection sharedInstance;

    public final Context context;
    public final Executor executor;

    static {
        LOCK = new Object();
    }

    public MessagingIntentHandler(final Context context) {
        this.context = context;
        // This constructor makes its own WorkerExecutor; the two-argument constructor takes the
        // caller's executor service instead.
        this.executor = new WorkerExecutor(2);
    }

    public static PendingTask sendToService(final Context context, final Intent intent, final boolean foreground) {
        Log.isLoggable("FirebaseMessaging", 3);
        final Object lock = MessagingIntentHandler.LOCK;
        final MessagingServiceConnection connection;
        synchronized (lock) {
            // The connection is created lazily, under LOCK, the first time it is needed and is
            // reused by every later call.
            if (MessagingIntentHandler.sharedInstance == null) {
                MessagingIntentHandler.sharedInstance = new MessagingServiceConnection(context);
            }
            connection = MessagingIntentHandler.sharedInstance;
        }
        if (!foreground) {
            // A background send returns the delivery task, continued on a new WorkerExecutor.
            return connection.send(intent).continueWith(new WorkerExecutor(2), new SwitchHandler(4));
        }
        if (MultiPurposeCallback.getInstance().hasWakeLockPermission(context)) {
            final Object wakeLockLock = WakefulIntentLock.LOCK;
            synchronized (wakeLockLock) {
                WakefulIntentLock.initialize(context);
                // The wakeful extra tells whether this intent has already been marked. The wake
                // lock is acquired only when it has not, so re-sending a marked intent does not
                // acquire it again.
                final boolean booleanExtra = intent.getBooleanExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", false);
                intent.putExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent", true);
                if (!booleanExtra) {
                    WakefulIntentLock.wakeLock.acquire(WakefulIntentLock.acquireTimeout);
                }
                connection.send(intent).addCompletionListener(new IntentCompletionListener(intent, 9));
            }
        }
        else {
            connection.send(intent);
        }
        // Foreground sends do not wait for delivery: the caller always gets a task that has
        // already completed with -1.
        return TaskFactory.completed(-1);
    }

    public final PendingTask handleIntent(final Intent intent) {
        // The base64 payload is decoded into a byte-array rawData extra and the encoded copy is
        // removed, so later steps see only bytes.
        final String stringExtra = intent.getStringExtra("gcm.rawData64");
        if (stringExtra != null) {
            intent.putExtra("rawData", Base64.decode(stringExtra, 0));
            intent.removeExtra("gcm.rawData64");
        }
        int n;
        if (SdkVersionChecks.isAtLeastOreo() && this.context.getApplicationInfo().targetSdkVersion >= 26) {
            n = 1;
        }
        else {
            n = 0;
        }
        // Foreground is read from one flag bit. Only a background intent on the newer platform
        // path is handed to sendToService, always with foreground false.
        final boolean foreground = (intent.getFlags() & 0x10000000) != 0x0;
        if (n != 0 && !foreground) {
            return sendToService(this.context, intent, foreground);
        }
        // Otherwise the intent is processed on this handler's executor. A second task then
        // receives the context, the intent and the foreground flag.
        return TaskFactory.callAsync(this.executor, new TaskCallable(3, this.context, intent)).continueWithTask(this.executor, new ContextIntentHolder(this.context, intent, foreground));
    }

    public MessagingIntentHandler(final Context context, final ExecutorService executorService) {
        this.context = context;
        this.executor = executorService;
    }
}
