/*
 * Chooses an image request manager for a Context. On the main thread, a FragmentActivity gets a
 * manager from the support-fragment helper, tied to its lifecycle and fragment manager. Other
 * wrappers are unwrapped to their base context and retried. Application contexts and
 * background-thread calls fall back to one lazily built application-wide manager. findActivity and
 * collectFragmentViews are static helpers for walking context wrappers and fragment trees.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import java.util.Iterator;
import java.util.List;

public class RequestManagerRetriever implements Handler.Callback {
    public final ImageRequestManagerFactory factory;
    public volatile ImageRequestManager applicationManager;
    public final ArrayMap tempFragmentViews = new ArrayMap();
    public final MultiTypeHolder supportFragmentHelper;
    public final ActivityHook connectivityFactory;
    public static final Pool defaultFactory = new Pool(14);

    public RequestManagerRetriever(@Nullable ImageRequestManagerFactory factory) {
        factory = factory != null ? factory : defaultFactory;
        this.factory = factory;
        this.supportFragmentHelper = new MultiTypeHolder(factory);
        // ActiveActivityHook is chosen only when both UA_IO_Utils flags are true; otherwise a
        // ClientConfig registers activities.
        this.connectivityFactory = UA_IO_Utils.isSupported && UA_IO_Utils.isEnabled ? new ActiveActivityHook() : new ClientConfig(10);
    }

    public static Activity findActivity(Context context) {
        // Recurses through ContextWrapper base contexts until an Activity is found; a context that
        // is neither an Activity nor a ContextWrapper yields null.
        return context instanceof Activity ? (Activity)context : (context instanceof ContextWrapper ? findActivity(((ContextWrapper)context).getBaseContext()) : null);
    }

    public static void collectFragmentViews(List fragments, ArrayMap result) {
        if (fragments != null) {
            Iterator iterator = fragments.iterator();

            while(iterator.hasNext()) {
                Fragment fragment = (Fragment)iterator.next();
                // A fragment without a view is skipped together with its children. Each fragment
                // with a view is keyed by that view, and its child fragments are walked
                // depth-first into the same map.
                if (fragment != null && fragment.getView() != null) {
                    result.put(fragment.getView(), fragment);
                    collectFragmentViews(fragment.getChildFragmentManager().getFragments(), result);
                }
            }

        }
    }

    public final ImageRequestManager getManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else {
            char[] chars = CharTables.chars;
            ImageRequestManager manager;
            // Only main-thread, non-Application contexts can be tied to a lifecycle; everything
            // else drops to the application manager below.
            if (Looper.myLooper() == Looper.getMainLooper() && !(context instanceof Application)) {
                if (context instanceof FragmentActivity) {
                    FragmentActivity activity = (FragmentActivity)context;
                    return this.getManagerFor(activity);
                }

                if (context instanceof ContextWrapper) {
                    ContextWrapper contextWrapper = (ContextWrapper)context;
                    // The wrapper is unwrapped one level and retried only when its base context
                    // has an application context; otherwise it falls through to the application
                    // manager.
                    if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                        return this.getManager(contextWrapper.getBaseContext());
                    }
                }
            }

            // Double-checked locking: the volatile field is read without the lock, then again
            // inside it, so two threads cannot both build a manager.
            if (this.applicationManager == null) {
                synchronized(this) {
                    if (this.applicationManager == null) {
                        com.bumptech.glide.a glide = com.bumptech.glide.a.a(context.getApplicationContext());
                        ImageRequestManagerFactory managerFactory = this.factory;
                        IndexedNode emptyRequestManagerTreeNode = new IndexedNode(9);
                        IndexedListener emptyRequestManagerListener = new IndexedListener(11);
                        Context applicationContext = context.getApplicationContext();
                        // Built with new IndexedNode and IndexedListener objects and the
                        // application context rather than the caller's context.
                        this.applicationManager = managerFactory.build(glide, emptyRequestManagerTreeNode, emptyRequestManagerListener, applicationContext);
                    }
                }
            }

            manager = this.applicationManager;
            return manager;
        }
    }

    public final ImageRequestManager getManagerFor(FragmentActivity activity) {
        char[] chars = CharTables.chars;
        boolean bIsMainThread = Looper.myLooper() == Looper.getMainLooper();
        // Off the main thread the activity is treated like any other context and gets the
        // application-wide manager.
        if (!bIsMainThread) {
            return this.getManager(activity.getApplicationContext());
        } else if (activity.isDestroyed()) {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        } else {
            this.connectivityFactory.register(activity);
            Activity hostActivity = findActivity(activity);
            // A FragmentActivity is an Activity, so findActivity returns it here and the flag
            // reduces to whether it is not finishing.
            boolean isActivityVisible = hostActivity == null || !hostActivity.isFinishing();
            com.bumptech.glide.a glide = com.bumptech.glide.a.a(activity.getApplicationContext());
            Lifecycle lifecycle = activity.getLifecycle();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            return this.supportFragmentHelper.getRequestManager(activity, glide, lifecycle, supportFragmentManager, isActivityVisible);
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        // Returning false leaves every message unhandled by this callback.
        return false;
    }
}
