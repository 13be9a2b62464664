/*
 * FrameLayout that a MeasureHelper sizes and a CornerClipper rounds. onMeasure works from the view
 * the helper references: sides set to wrap content are measured from the children plus their
 * margins, bounded by the MeasureConfig minimum and maximum, and handed to FrameLayout as exact
 * sizes, while other sides keep the incoming spec.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Dimension;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

public class ConstrainedFrameLayout extends FrameLayout implements Clippable {
  public final MeasureHelper measurer;

  public final CornerClipper clipHelper = new CornerClipper();

  public ConstrainedFrameLayout(@NonNull Context context, @NonNull MeasureConfig mh) {
    super(context);
    this.measurer = new MeasureHelper(this, mh);
  }

  @Override
  public final void onMeasure(int widthSpec, int heightSpec) {
    MeasureHelper hm = this.measurer;
    View it = (View) hm.viewRef.get();
    // When the helper's reference yields null, the method returns without calling super.onMeasure.
    if (it != null) {
      int widthView = MeasureSpec.getSize(widthSpec);
      int heightView = MeasureSpec.getSize(heightSpec);
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
      boolean wrapWidth = it.getLayoutParams().width == -2;
      boolean wrapHeight = it.getLayoutParams().height == -2;

      int childMaxWidth;
      if (wrapWidth) {
        // Wrapped sides start at 0 so the loop can keep the largest child extent; fixed sides use
        // the spec size.
        childMaxWidth = 0;
      } else {
        childMaxWidth = widthView;
      }

      int childMaxHeight;
      if (wrapHeight) {
        childMaxHeight = 0;
      } else {
        childMaxHeight = heightView;
      }

      // Wrapped dimensions are sized from the children and then clamped by the config.
      if (wrapWidth || wrapHeight) {
        if (it instanceof ViewGroup) {
          ViewGroup localViewGroup = (ViewGroup) it;
          for (int i = 0; i < localViewGroup.getChildCount(); ++i) {
            View child = localViewGroup.getChildAt(i);
            this.measureChild(child, widthSpec, heightSpec);
            // FrameLayout child params extend MarginLayoutParams; a child 100 wide with margins of
            // 8 on each side counts as 116.
            MarginLayoutParams mlp = (MarginLayoutParams) child.getLayoutParams();
            if (wrapWidth)
              childMaxWidth =
                  Math.max(
                      childMaxWidth,
                      child.getMeasuredWidth() + mlp.leftMargin + mlp.rightMargin);
            if (wrapHeight)
              childMaxHeight =
                  Math.max(
                      childMaxHeight,
                      child.getMeasuredHeight() + mlp.topMargin + mlp.bottomMargin);
          }
        }

        MeasureConfig config = hm.config;
        int measuredWidth = hm.resolveDimension(config.minWidth, config.maxWidth, widthView, childMaxWidth);
        int measuredHeight = hm.resolveDimension(config.minHeight, config.maxHeight, heightView, childMaxHeight);
        // EXACTLY makes the superclass take the resolved sizes as final.
        widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
        heightSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
      }

      super.onMeasure(widthSpec, heightSpec);
    }
  }

  @Override
  @MainThread
  public void setClipPathBorderRadius(@Dimension float radius) {
    // applyBorderRadius is static, so the instance is only null-checked before the call.
    this.clipHelper.getClass();
    CornerClipper.applyBorderRadius(this, radius);
  }
}
