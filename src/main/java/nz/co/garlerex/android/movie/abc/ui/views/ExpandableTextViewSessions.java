/*
 * Shows a text clipped to three lines with an ending ellipsis, and animates its height between
 * that and the full text. expand and collapse each take a start and end height, flip the expanded
 * flag and tell listeners before the animation starts. They then hand both heights to
 * animateHeight, which sets the layout height on every frame and returns it to wrap-content at the
 * end. The animating flag makes expand, collapse and so toggle return early until the running
 * animation ends.
 */
package nz.co.garlerex.android.movie.abc.ui.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A text that shows its first lines, ending in an ellipsis, and opens to its full length with an
 * animation on toggle.
 */
public class ExpandableTextViewSessions extends AppCompatTextView {

    /**
     * Line count while collapsed; the constructor and the end of a collapse animation set it.
     */
    private static final int COLLAPSED_LINES = 3;
    private static final long ANIMATION_DURATION = 250L;

    /**
     * Listeners are kept in insertion order; adding the same one twice notifies it twice.
     */
    private final List<OnExpandListener> listeners = new ArrayList<>();
    private boolean expanded;
    /**
     * True from animator start until onAnimationEnd.
     */
    private boolean animating;

    public ExpandableTextViewSessions(Context context) {
        this(context, null);
    }

    public ExpandableTextViewSessions(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isAnimating() {
        return animating;
    }

    public void addOnExpandListener(OnExpandListener listener) {
        listeners.add(listener);
    }

    public void removeOnExpandListener(OnExpandListener listener) {
        listeners.remove(listener);
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Grows from the collapsed height to the full text; listeners hear of it at once.
     */
    public void expand() {
        if (expanded || animating) {
            return;
        }
        // Start of the animation is the last measured height, taken before the line limit is
        // lifted; a view never measured starts from 0.
        int startHeight = getMeasuredHeight();
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        // Re-measuring at the current width with unbounded height makes the measured height that
        // of the whole text with no line limit.
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int endHeight = getMeasuredHeight();
        expanded = true;
        // A copy is iterated so a listener may add or remove listeners from inside its callback.
        for (OnExpandListener listener : new ArrayList<>(listeners)) {
            listener.onExpand(this);
        }
        animateHeight(startHeight, endHeight, false);
    }

    /**
     * Shrinks back to the first lines; listeners hear of it at once.
     */
    public void collapse() {
        if (!expanded || animating) {
            return;
        }
        int startHeight = getMeasuredHeight();
        // The line limit stays lifted here and is only restored when the animation ends, so the
        // text is not cut while the height is still shrinking.
        expanded = false;
        for (OnExpandListener listener : new ArrayList<>(listeners)) {
            listener.onCollapse(this);
        }
        int lineHeight = getLineHeight();
        // Three lines plus compound padding, capped at the current height so a short text never
        // grows while collapsing; e.g. a 20 px line height with 8 px padding top and bottom gives
        // 76 px.
        int endHeight = Math.min(startHeight, lineHeight * COLLAPSED_LINES + getCompoundPaddingTop() + getCompoundPaddingBottom());
        animateHeight(startHeight, endHeight, true);
    }

    private void animateHeight(int from, int to, final boolean collapsing) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            // Without layout params no height is set, but the animation still runs to its end and
            // clears the animating flag.
            if (params != null) {
                params.height = (int) animation.getAnimatedValue();
                setLayoutParams(params);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (collapsing) {
                    setMaxLines(COLLAPSED_LINES);
                    setEllipsize(TextUtils.TruncateAt.END);
                }
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    // Going back to wrap-content lets later text or width changes size the view
                    // again instead of holding the last animated height.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    setLayoutParams(params);
                }
                animating = false;
            }
        });
        animating = true;
        animator.start();
    }

    /**
     * Both callbacks run when the expanded flag flips, before the height animation begins.
     */
    public interface OnExpandListener {
        void onExpand(@NonNull ExpandableTextViewSessions view);

        void onCollapse(@NonNull ExpandableTextViewSessions view);
    }

    /**
     * A listener that needs only one of the two events.
     */
    public static class OnExpandListenerStub implements OnExpandListener {
        @Override
        public void onExpand(@NonNull ExpandableTextViewSessions view) {
        }

        @Override
        public void onCollapse(@NonNull ExpandableTextViewSessions view) {
        }
    }
}
