/*
 * Turns an animator's integer values into ViewPager2 fake-drag steps, dragging by the negated
 * change since the last value it saw.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.viewpager2.widget.ViewPager2;

public final class PagerScroller implements ValueAnimator.AnimatorUpdateListener {
    public int previousValue;

    public final ViewPager2 viewPager;

    public PagerScroller(ViewPager2 viewPager) {
        super();
        this.viewPager = viewPager;
        this.previousValue = 0;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast fails if the animator does not produce Integer values.
        int value = (Integer) valueAnimator.getAnimatedValue();
        // With previousValue 0 and value 100 the drag is -100; a following value of 150 drags -50.
        float delta = (value - this.previousValue) * -1;
        this.viewPager.fakeDragBy(delta);

        // previousValue is only reset to 0 at construction, so a second animation starts from the
        // last value seen.
        this.previousValue = value;
    }
}
