/*
 * When run, task id 10 shows a loyalty details fragment's list scrolled to the top and 11 clears a
 * login activity's double-back-to-exit state; other ids do nothing.
 */
package unnamed;

import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsFragment;

/**
 * Runs one of several posted tasks on its target, chosen by the task id.
 */
public final class PostedTaskRunnable implements Runnable {
    /**
     * Sets the cast applied to target, so target must match the id's type or run throws
     * ClassCastException.
     */
    public final int taskId;
    public final Object target;

    public PostedTaskRunnable(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 10:
                ((LoyaltyDetailsFragment) this.target).showListAndScrollToTop();
                return;
            case 11:
                LoyaltyLoginActivity.clearDoubleBackToExit((LoyaltyLoginActivity) this.target);
                return;
        }
    }
}
