/*
 * A FrameLayout that implements Clippable by passing a corner radius to CornerClipper. The four
 * constructors chain down to the four-argument FrameLayout constructor, filling in null attributes
 * and zero for the default style attribute and style resource.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Dimension;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A custom frame layout that handles clipping to a rounded corner rectangle.
 */
public class ClipFrameLayout extends FrameLayout implements Clippable {

    public final CornerClipper clipPathHelper = new CornerClipper();

    public ClipFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ClipFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @MainThread
    @Override
    public void setClipPathBorderRadius(@Dimension float radius) {
        // getClass() runs only for its side effect of throwing NullPointerException if the helper
        // were null; the radius is then applied through the static CornerClipper.applyRadius with
        // this view, and the helper instance is not passed on.
        clipPathHelper.getClass();
        CornerClipper.applyRadius(this, radius);
    }
}
