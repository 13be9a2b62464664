/*
 * Custom LinearLayout that inflates a data-bound session header layout into itself and fills it
 * from a SessionHeaderRowViewModel. populateModel hands the model to the binding and then rebuilds
 * the attribute row. It removes every view after the container's first child, inflates one
 * AttributeItemBinding for each common attribute of the session group, and hides the container
 * when there are none. All three public constructors pass through the masked constructor into the
 * three-argument one, which creates the binding.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions.filmsessions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

import nz.co.garlerex.android.movie.abc.databinding.AttributeItemBinding;
import nz.co.garlerex.android.movie.abc.databinding.SessionHeaderRowViewBinding;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionAttributeModel;
import nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SessionHeaderRowView extends LinearLayout {
    private final SessionHeaderRowViewBinding binding;

    // Bits set in defaultsMask mark the arguments that fall back to their defaults.
    public SessionHeaderRowView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void repopulateSessionAttributes(List<SessionAttributeModel> list) {
        // The container's first child is kept across calls, and only the attribute views added
        // after it are removed. With 4 children, childCount is 3 and removeViews(1, 3) leaves only
        // child 0.
        int childCount = this.binding.attributesContainer.getChildCount() - 1;
        // An empty container gives -1 here, and a lone first child gives 0, so in both cases
        // nothing is removed.
        if (childCount > 0) {
            this.binding.attributesContainer.removeViews(1, childCount);
        }
        // An empty list hides the whole container, including the kept first child.
        this.binding.attributesContainer.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
        LayoutInflater from = LayoutInflater.from(getContext());
        for (SessionAttributeModel sessionAttributeModel : list) {
            // Inflating with attachToRoot false lets the item pick up the container's layout
            // params, and the item is then added explicitly below.
            AttributeItemBinding inflate = AttributeItemBinding.inflate(from, this.binding.attributesContainer, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
            inflate.setAttributeItem(sessionAttributeModel);
            this.binding.attributesContainer.addView(inflate.getRoot());
        }
    }

    public final void populateModel(SessionHeaderRowViewModel sessionHeaderRowViewModel) {
        Intrinsics.checkNotNullParameter(sessionHeaderRowViewModel, "sessionHeaderRowViewModel");
        this.binding.setViewModel(sessionHeaderRowViewModel);
        // Because old attribute views are cleared first, repeated calls replace the attribute row
        // rather than appending to it.
        repopulateSessionAttributes(sessionHeaderRowViewModel.getSessionGroup().getCommonAttributes());
    }

    public SessionHeaderRowView(Context context) {
        // Mask 6 sets bits 2 and 4, so the attribute set falls back to null and the style
        // attribute falls back to 0.
        this(context, null, 0, 6, (DefaultConstructorMarker) null);
    }

    public SessionHeaderRowView(Context context, AttributeSet attributeSet) {
        // Mask 4 defaults only the style attribute to 0 and keeps the given attribute set.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public SessionHeaderRowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // With this view as parent and attachToRoot true, the layout's views become children of
        // this LinearLayout. The binding therefore exists before populateModel can be called.
        SessionHeaderRowViewBinding inflate = SessionHeaderRowViewBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;
    }
}
