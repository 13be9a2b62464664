/*
 * Animator listener that drives a ViewPager2 programmatic drag: the fake drag begins when the
 * animation starts and ends when it finishes, after which a ScrollTask with the stored callback is
 * queued on the pager.
 */
package unnamed;

import android.animation.Animator;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerAnimatorListener implements Animator.AnimatorListener {
    public final ScrollCallback scrollCallback;

    public final ViewPager2 viewPager;

    public ViewPagerAnimatorListener(final ViewPager2 viewPager, final ScrollCallback scrollCallback) {
        this.viewPager = viewPager;
        this.scrollCallback = scrollCallback;
    }

    /**
     * A cancelled animation still reaches onAnimationEnd, so the drag is ended there as well.
     */
    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        final ViewPager2 viewpager2 = viewPager;
        viewpager2.endFakeDrag();
        // Posting defers the task until after endFakeDrag has returned.
        viewpager2.post(new ScrollTask(scrollCallback, 1));
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
        viewPager.beginFakeDrag();
    }
}
