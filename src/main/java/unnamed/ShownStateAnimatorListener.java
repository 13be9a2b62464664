/*
 * Animator listener that acts only when an animation ends. mode chooses the action and decides
 * which type target must have.
 */
package unnamed;

import android.animation.Animator;

public final class ShownStateAnimatorListener implements Animator.AnimatorListener {
    public final int mode;
    public final Object target;

    public ShownStateAnimatorListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Mode 0 expects a ViewStateOwner and sets its nested value to SHOWN. Any other mode
        // expects an AnimationHelper and calls its e(). A target of the wrong type throws
        // ClassCastException.
        switch (this.mode) {
            case 0:
                ((ViewStateOwner) this.target).a.b.a.setValue(VisibilityState.SHOWN);
                return;
            default:
                ((AnimationHelper) this.target).e();
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
