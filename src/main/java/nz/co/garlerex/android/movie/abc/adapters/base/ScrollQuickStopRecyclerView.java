/*
 * A RecyclerView in which a touch during a fling stops the fling and lets that touch reach the
 * children instead of being taken by the list.
 */
package nz.co.garlerex.android.movie.abc.adapters.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ScrollQuickStopRecyclerView extends RecyclerView {

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Read before super, because RecyclerView's own handling of a down event during settling
        // switches the state to dragging.
        boolean wasScrolling = getScrollState() == SCROLL_STATE_SETTLING;
        boolean intercepted = super.onInterceptTouchEvent(event);

        if ((event.getActionMasked() == MotionEvent.ACTION_DOWN) && wasScrolling) {
            // Undoes the disallow request RecyclerView makes in this case, so parents can
            // intercept again; returning false passes the down event to the touched child.
            getParent().requestDisallowInterceptTouchEvent(false);
            stopScroll();
            return false;
        } else {
            return intercepted;
        }
    }
    public ScrollQuickStopRecyclerView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public ScrollQuickStopRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }

    public ScrollQuickStopRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
    }
}
