/*
 * A view with no content of its own whose CoordinatorLayout Behavior is attached by annotation. A
 * CoordinatorLayout therefore creates that Behavior for it as a direct child, even without a
 * layout_behavior attribute. layoutDependsOn defers to the base class, which returns false, so the
 * view depends on no sibling.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

@CoordinatorLayout.DefaultBehavior(value = BottomAnchorView.Behavior.class)
public final class BottomAnchorView extends View {
    public static final class Behavior extends CoordinatorLayout.Behavior<BottomAnchorView> {

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, BottomAnchorView child,
                                       View dependency) {
            return super.layoutDependsOn(parent, child, dependency);
        }

        /**
         * CoordinatorLayout calls this constructor when a Behavior is named in layout XML; the
         * annotation path uses the no-argument one.
         */
        public Behavior(Context context, AttributeSet attribute) {
            super(context, attribute);
        }

        public Behavior() {
        }
    }

    public BottomAnchorView(Context context, AttributeSet attribute, int defStyle) {
        super(context, attribute, defStyle);
    }

    public BottomAnchorView(Context context, AttributeSet attribute) {
        super(context, attribute);
    }

    public BottomAnchorView(Context context) {
        super(context);
    }
}
