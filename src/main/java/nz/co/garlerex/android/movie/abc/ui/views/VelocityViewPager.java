/*
 * Tracks touch velocity and, when the finger lifts, turns a fast horizontal fling into a jump of
 * up to three pages. The ViewPager's own handling still runs on that up event first. For two or
 * more pages, setCurrentItem then moves further in the fling's direction, clamped to the adapter's
 * range. The tracker is obtained on the first event and recycled on up or cancel.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager that a fast fling moves by more than one page, in proportion to the fling's speed.
 */
public class VelocityViewPager extends ViewPager {

    private static final int MAX_PAGES_PER_FLING = 3;

    private final int minimumFlingVelocity;
    private final int maximumFlingVelocity;
    private VelocityTracker velocityTracker;

    public VelocityViewPager(Context context) {
        this(context, null);
    }

    public VelocityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            // Velocity in pixels per second, capped at the system maximum fling velocity.
            velocityTracker.computeCurrentVelocity(1000, maximumFlingVelocity);
            float velocity = velocityTracker.getXVelocity();
            // Released before paging so the next gesture starts with a fresh tracker.
            releaseTracker();
            int pages = pagesForVelocity(velocity);
            // One page or none leaves the up event to the plain ViewPager.
            if (pages > 1 && getAdapter() != null) {
                boolean handled = super.onTouchEvent(event);
                // A finger moving left gives a negative velocity and moves to later pages.
                int direction = velocity < 0 ? 1 : -1;
                // The item super settled on already counts as one page, so pages - 1 more are
                // added; e.g. item 3 and a three-page leftward fling give 5.
                int target = getCurrentItem() + direction * (pages - 1);
                // Clamped to the adapter's last index; e.g. with 4 pages a target of 5 becomes 3.
                setCurrentItem(Math.max(0, Math.min(getAdapter().getCount() - 1, target)), true);
                return handled;
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            releaseTracker();
        }
        return super.onTouchEvent(event);
    }

    /**
     * One page per multiple of the fling threshold, at most MAX_PAGES_PER_FLING.
     */
    private int pagesForVelocity(float velocity) {
        float speed = Math.abs(velocity);
        if (speed < minimumFlingVelocity) {
            return 0;
        }
        // Step is a sixth of the maximum velocity, but never below the minimum; e.g. minimum 150
        // and maximum 24000 give a step of 4000, so speed 9000 is 1 + 2 = 3 pages and 5000 is 2.
        float step = Math.max(minimumFlingVelocity, maximumFlingVelocity / (float) (MAX_PAGES_PER_FLING * 2));
        return Math.min(MAX_PAGES_PER_FLING, 1 + (int) (speed / step));
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
