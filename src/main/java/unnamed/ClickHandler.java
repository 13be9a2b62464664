/*
 * One click listener that serves two kinds of target, selected by kind. For kind 0, the target is
 * a MaterialCalendarView whose ViewPager moves one page forward or back, depending on which of two
 * views was clicked. For any other kind, the target is a ClickableItem, and handleClick runs only
 * when its content is non-null.
 */
package unnamed;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MaterialCalendarView materialCalendarView = (MaterialCalendarView) this.target;
                // Views d and c are matched by identity. A click on any other view leaves the
                // pager unchanged.
                if (view == materialCalendarView.d) {
                    ViewPager viewPager = materialCalendarView.e;
                    // The second argument, true, makes the page change animated.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                    return;
                } else if (view == materialCalendarView.c) {
                    ViewPager pager = materialCalendarView.e;
                    pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                    return;
                } else {
                    return;
                }
            default:
                ClickableItem item = (ClickableItem) this.target;
                if (item.content != null) {
                    item.handleClick();
                    return;
                }
                return;
        }
    }
}
