/*
 * Clamps a measured size between an optional minimum and maximum. Each limit is either a percent
 * of the parent size or an absolute dp value converted to pixels. The view is held weakly; once it
 * is collected, the size is returned unchanged.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewSizeResolver {
    public final WeakReference viewRef;
    public final MeasureConfig config;

    public ViewSizeResolver(final ConstrainedFrameLayout view, final MeasureConfig config) {
        this.viewRef = new WeakReference<>(view);
        this.config = config;
    }

    public final int resolve(final DimensionSpec minSpec, final DimensionSpec maxSpec, int parentSize, int size) {
        final View view = (View) this.viewRef.get();
        if (view == null) {
            return size;
        }
        if (minSpec != null) {
            int minSize;
            switch (minSpec.type) {
                default: {
                    // An unknown type gives no lower limit, since every int is at least
                    // Integer.MIN_VALUE.
                    minSize = Integer.MIN_VALUE;
                    break;
                }
                case PERCENT: {
                    // Example: a percent() of 0.5 with parentSize 800 gives a minimum of 400, so a
                    // size of 300 becomes 400.
                    minSize = (int)(minSpec.percent() * parentSize);
                    break;
                }
                case ABSOLUTE: {
                    minSize = (int)DisplayUnits.dpToPixels(view.getContext(), minSpec.value());
                    break;
                }
            }
            size = Math.max(size, minSize);
        }
        if (maxSpec != null) {
            switch (maxSpec.type) {
                default: {
                    // parentSize is reused to hold the maximum, which is safe because the minimum
                    // step has already used it. An unknown type leaves no upper limit.
                    parentSize = Integer.MAX_VALUE;
                    break;
                }
                case PERCENT: {
                    parentSize = (int)(maxSpec.percent() * parentSize);
                    break;
                }
                case ABSOLUTE: {
                    parentSize = (int)DisplayUnits.dpToPixels(view.getContext(), maxSpec.value());
                    break;
                }
            }
            // The maximum is applied last, so it wins when the minimum is larger. Example: min 400
            // and max 350 give 350.
            size = Math.min(size, parentSize);
        }
        return size;
    }
}
