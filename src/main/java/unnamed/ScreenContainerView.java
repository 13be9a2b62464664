/*
 * Constraint container that builds one child for each model item. Each item's view is wrapped in a
 * FrameLayout with a generated id and constrained by the item's bias, dimensions and margins, and
 * its visibility and margins are recorded under that id. After all items are added, the
 * constraints are applied, an insets listener gets the same builder, a layout transition is
 * installed, and the model's state-change callback is pointed at this view.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import java.util.List;

public final class ScreenContainerView extends ConstraintContainerLayout {
    public final LayoutEnvironment viewEnvironment;
    /**
     * Maps each generated frame id to its item's visibility value.
     */
    public final SparseBooleanArray visibleIds;
    /**
     * Maps each generated frame id to its item's margins, or EdgeMargins.ZERO when none are given.
     */
    public final SparseArray stateById;

    public ScreenContainerView(Context context, ListComponentModel model, LayoutEnvironment viewEnvironment) {
        super(context);
        this.viewEnvironment = viewEnvironment;
        visibleIds = new SparseBooleanArray();
        stateById = new SparseArray<>();
        setClipChildren(true);
        ConstraintBuilder builder = new ConstraintBuilder(context);

        for (ListComponentModel.Item item : (List<ListComponentModel.Item>) model.items) {
            LayoutModel content = item.model;
            View target = content.createView(getContext(), this.viewEnvironment, null);
            // Ids are generated at runtime, so they differ between instances.
            int id = View.generateViewId();
            FrameLayout frameLayout = new FrameLayout(getContext());
            frameLayout.setId(id);
            // -1 by -1 is MATCH_PARENT for both sides, so the item view fills its frame.
            frameLayout.addView(target, -1, -1);
            this.addView(frameLayout);
            ItemInfo info = item.info;
            builder.applyBias(info.aspectRatio, id);
            builder.applyDimensions(info.width, false, id);
            EdgeMargins onScreenMargins = info.margin;
            // applyMargins receives the raw value, which may be null; only the copy stored in
            // stateById is replaced by ZERO.
            builder.applyMargins(onScreenMargins, id);
            this.visibleIds.put(id, info.property.visibility);
            if (onScreenMargins == null) {
                onScreenMargins = EdgeMargins.ZERO;
            }
            this.stateById.put(id, onScreenMargins);
        }

        // Applied after every frame has been added, so each id the constraints refer to is already
        // a child.
        builder.constraints.applyTo(this);
        ViewCompat.setOnApplyWindowInsetsListener(this, new InsetsListener(this, builder));
        LayoutTransition transition = new LayoutTransition();
        // Type 2 is LayoutTransition.APPEARING, so newly shown children are not animated in; the
        // other transition types stay active.
        transition.disableTransitionType(2);
        this.setLayoutTransition(transition);
        // Registered last, after the view is fully built.
        model.onStateChanged = new StateChangeListener(this);
    }
}
