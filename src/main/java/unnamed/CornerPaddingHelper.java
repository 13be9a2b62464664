/*
 * Adds padding to a view so its content stays clear of chosen rounded corners, given a radius in
 * dp and a corner bit mask. The radius is converted to pixels and clamped to half the smaller
 * side. Each inset is the gap between the corner's straight edge and its arc at 45 degrees, and
 * the insets are added on top of the existing padding.
 */
package unnamed;

import android.util.TypedValue;
import android.view.View;

import java.lang.ref.WeakReference;

public abstract class CornerPaddingHelper {

    public static void applyCornerPadding(int corners, float radiusDp, View view) {
        // A zero width means the view has no size yet, so a listener with the same arguments and a
        // weak reference to the view is registered; the code below still runs now, and with width
        // 0 the radius clamps to 0, giving zero insets.
        if (view.getWidth() == 0) {
            view.getViewTreeObserver().addOnPreDrawListener(
                    new CornerPaddingPreDrawListener(new WeakReference<>(view), radiusDp, corners)
            );
        }
        float radiusPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                radiusDp,
                view.getResources().getDisplayMetrics()
        );

        // Integer halves truncate, so a 101 px high view gives 50.
        int halfHeight = view.getHeight() / 2;
        int halfWidth = view.getWidth() / 2;

        // Clamp the radius to half of the smaller side
        radiusPx = Math.min(radiusPx, halfHeight > halfWidth ? halfWidth : halfHeight);

        // Inset by the part of the rounded corner that lies outside its 45 degree point
        float horizontalOffset = (float) Math.sin(Math.toRadians(45.0)) * radiusPx;
        float verticalOffset = (float) Math.sin(Math.toRadians(45.0)) * radiusPx;

        // Example: a 20 px radius gives an offset of about 14.14 and an inset of round(5.86) = 6.
        int horizontalInset = Math.round(radiusPx - horizontalOffset);
        int verticalInset = Math.round(radiusPx - verticalOffset);
        // Corners that share a side write the same value, so mask 3 (both top corners) sets left,
        // right and top once each.
        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;

        // Apply padding based on corners: 1 top left, 2 top right, 4 bottom right, 8 bottom left
        if ((corners & 0x1) == 0x1) {
            paddingLeft = horizontalInset;
            paddingTop = verticalInset;
        }

        if ((corners & 0x2) == 0x2) {
            paddingRight = horizontalInset;
            paddingTop = verticalInset;
        }

        if ((corners & 0x4) == 0x4) {
            paddingRight = horizontalInset;
            paddingBottom = verticalInset;
        }

        if ((corners & 0x8) == 0x8) {
            paddingLeft = horizontalInset;
            paddingBottom = verticalInset;
        }

        // Insets are added to the current padding rather than replacing it, so a second call adds
        // them again.
        view.setPadding(
                view.getPaddingLeft() + paddingLeft,
                view.getPaddingTop() + paddingTop,
                view.getPaddingRight() + paddingRight,
                view.getPaddingBottom() + paddingBottom
        );
    }
}
