/*
 * Drives a timer badge that is visible whenever its text is non-empty and gone when the text is
 * empty. While it is visible, a handler polls every 50 ms and sets the badge's vertical
 * translation to the offset supplied by the caller plus an extra offset that keeps it below the
 * status bar once the root view sits above the top of the screen. refreshState shows or hides the
 * badge depending on whether an OrderTimeout is present, and setTopOffset animates to a new base
 * offset. The text watcher installed by the constructor starts and stops the polling.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.wizard;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.abc.utils.SystemUIUtils;

public class OrderTimerViewHelper {

    private View timerContainer;
    private TextView timerTextView;

    /**
     * -1 means not yet captured; the first updateTranslationY stores the container's layout top
     * and reuses it on every later tick.
     */
    private int topPosition = -1;

    /**
     * Base offset supplied through setTopOffset; extraTopOffset is recalculated on each polling
     * tick.
     */
    private int topOffset;
    private int extraTopOffset;

    /**
     * Static, so all instances share one handler, bound to the looper of the thread that
     * initializes the class.
     */
    private static Handler handler = new Handler();

    public OrderTimerViewHelper(LayoutBadgeBinding binding) {
        this.timerContainer = binding.badgeContainer;
        this.timerTextView = binding.badgeText;
        binding.setIcon(binding.getRoot().getResources().getDrawable(R.drawable.ic_schedule));
        setupListeners();
    }

    /**
     * Reposts itself every 50 ms, so it runs until stopTimer removes it or the badge leaves the
     * window. The next text change starts it again.
     */
    private Runnable checkPositionRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ViewCompat.isAttachedToWindow(timerContainer)) {
                return;
            }
            updateTranslationY();

            handler.postDelayed(checkPositionRunnable, 50);
        }
    };

    private void setupListeners() {
        timerTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the badge and starts polling; empty text hides it and
                // stops polling.
                if (!TextUtils.isEmpty(s)) {
                    updateVisibility(true);
                } else {
                    updateVisibility(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void startTimer() {
        // Removing pending posts first keeps repeated text changes from running more than one
        // polling loop at a time.
        stopTimer();
        handler.post(checkPositionRunnable);
    }

    private void stopTimer() {
        handler.removeCallbacks(checkPositionRunnable);
    }

    private void updateTranslationY() {

        if (topPosition < 0)
            topPosition = timerContainer.getTop();

        int rootTopAfterTranslation[] = new int[2];
        // The root view's Y position on screen; a negative value means its top lies above the top
        // of the screen.
        timerContainer.getRootView().getLocationOnScreen(rootTopAfterTranslation);
        int newHeight = rootTopAfterTranslation[1];

        if (newHeight < 0) {
            int timerAfterTranslation[] = new int[2];
            timerContainer.getLocationOnScreen(timerAfterTranslation);

            int statusBarHeight = SystemUIUtils.getStatusBarHeight(timerContainer.getContext());

            // Stop the timer going under the status bar
            int stickyY = topPosition - timerAfterTranslation[1];
            // Example: topPosition 100, badge on screen at 40, current translation 20, topOffset
            // 20, status bar 24 gives stickyY 60 and extra = max(20 + 60 - 20 + 24, 0) = 84, so ty
            // becomes 104.
            extraTopOffset = (int) Math.max(ViewCompat.getTranslationY(timerContainer) + stickyY - topOffset + statusBarHeight, 0);
        } else {
            extraTopOffset = 0;
        }

        float ty = topOffset + extraTopOffset;

        // Writing the translation only when it changes avoids setting the same value every 50 ms.
        if (ty != ViewCompat.getTranslationY(timerContainer)) {
            ViewCompat.setTranslationY(timerContainer, ty);
        }

    }

    private void updateVisibility(boolean visible) {
        if (visible) {
            timerContainer.setVisibility(View.VISIBLE);
            startTimer();
        } else {
            timerContainer.setVisibility(View.GONE);
            stopTimer();
        }
    }

    private void animateOffset() {
        // Animates to the new base offset plus the last polled extra offset; the next tick may
        // then set the value directly.
        timerContainer.animate().translationY(topOffset + extraTopOffset);
    }

    /**
     * Measured sizes are 0 until the container has been measured.
     */
    public int getHeight() {
        return timerContainer.getMeasuredHeight();
    }

    public View getTimerContainer() {
        return timerContainer;
    }

    public TextView getTimerTextView() {
        return timerTextView;
    }

    public int getWidth() {
        return timerContainer.getMeasuredWidth();
    }

    public void refreshState(@Nullable OrderTimeout orderTimeout) {
        // A null timeout hides the badge and stops polling; otherwise formatted text is turned off
        // on the timeout before the badge is shown.
        boolean isVisible = orderTimeout != null;
        if (isVisible) {
            orderTimeout.setUseFormattedText(false);
        }
        updateVisibility(isVisible);
    }

    public void setTopOffset(int offset) {
        topOffset = offset;
        animateOffset();
    }

}
