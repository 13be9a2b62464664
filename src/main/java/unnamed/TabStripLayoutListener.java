/*
 * One-shot layout listener. On the first global layout it unregisters itself, records the pager's
 * current item in the tab strip, and passes that position with 0 to PagerSlidingTabStrip.a.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.astuetz.PagerSlidingTabStrip;

public final class TabStripLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final PagerSlidingTabStrip tabStrip;

    public TabStripLayoutListener(PagerSlidingTabStrip pagerSlidingTabStrip) {
        this.tabStrip = pagerSlidingTabStrip;
    }

    @Override
    public final void onGlobalLayout() {
        PagerSlidingTabStrip tabStrip = this.tabStrip;
        // Removing the listener first stops later layout passes from running this again.
        tabStrip.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        tabStrip.h = tabStrip.f.getCurrentItem();
        PagerSlidingTabStrip.a(tabStrip, tabStrip.h, 0);
    }
}
