/*
 * Wraps a view's existing touch listener so that a codeless event is logged each time a touch is
 * released, then passes the touch on to the previous listener. Both views are held weakly, so
 * logging stops once either one is garbage-collected.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public final class TouchMappingListener implements View.OnTouchListener {
    public final View.OnTouchListener originalListener;
    public final WeakReference hostRef;
    public final WeakReference rootRef;
    public final boolean isActive;
    public final EventBinding mapping;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        NullChecks.checkNotNullParameter(view, "view");
        NullChecks.checkNotNullParameter(motionEvent, "motionEvent");
        View rootView = (View) this.rootRef.get();
        View hostView = (View) this.hostRef.get();
        // Action 1 is MotionEvent.ACTION_UP, so each tap is logged once, on release, and not on
        // press or move.
        if (rootView != null && hostView != null && motionEvent.getAction() == 1) {
            CodelessEventLogger.logEvent(this.mapping, rootView, hostView);
        }

        // With no prior listener this returns false, which leaves the touch to the view's own
        // handling.
        return this.originalListener != null && this.originalListener.onTouch(view, motionEvent);
    }

    public TouchMappingListener(EventBinding mapping, View rootView, View hostView) {
        NullChecks.checkNotNullParameter(mapping, "mapping");
        NullChecks.checkNotNullParameter(rootView, "rootView");
        NullChecks.checkNotNullParameter(hostView, "hostView");
        this.mapping = mapping;
        this.hostRef = new WeakReference(hostView);
        this.rootRef = new WeakReference(rootView);
        // Captures the listener that is present at construction, so this object must be built
        // before it replaces that listener on the host view.
        this.originalListener = ViewHierarchyUtil.getExistingOnTouchListener(hostView);
        this.isActive = true;
    }
}
