/*
 * Shows a floating bar of buttons driven by a view model's visible flag. setup must run before the
 * view is attached, since the lifecycle and listener steps throw while the view model is unset. On
 * attach the view subscribes to the flag and shows the bar at once if the flag is already true;
 * later changes arrive through visibilityListener. Showing builds a ViewHolder from the inflated
 * layout root. Detach unsubscribes, dismisses that holder and clears it, so the next attach builds
 * a new one.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.Observable;

import nz.co.garlerex.android.movie.abc.databinding.LayoutFloatingButtonBarViewBinding;
import nz.co.garlerex.android.movie.abc.ui.views.sideview.BaseSideAttachedBar;

import kotlin.jvm.internal.Intrinsics;

public final class FloatingButtonBarView extends FrameLayout {
    /**
     * Inflated with attachToParent false, so its root is not a child of this FrameLayout and is
     * passed to ViewHolder.make instead.
     */
    private final LayoutFloatingButtonBarViewBinding binding;
    private IFloatingButtonBarViewModel viewModel;
    /**
     * Null before the first show and again after detach; a non-null value means the bar is already
     * shown, so show does nothing.
     */
    private ViewHolder viewHolder;
    private final Observable.OnPropertyChangedCallback visibilityListener;

    /**
     * A holder is created only when none exists. If make returns null, the field stays null and
     * the next show tries again.
     */
    private final void show() {
        if (this.viewHolder == null) {
            ViewHolder.Companion companion = ViewHolder.Companion;
            View root = this.binding.getRoot();
            ViewHolder holder = companion.make(this,
                    root);
            this.viewHolder = holder;
            if (holder != null) {
                holder.show();
            }
        }

    }

    public final Observable.OnPropertyChangedCallback getVisibilityListener() {
        return this.visibilityListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IFloatingButtonBarViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // The callback is registered before the flag is read so that changes after attach are
        // seen. The check below covers a flag that was already true, which fires no callback.
        model.getVisible().addOnPropertyChangedCallback(this.visibilityListener);
        model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        if (model.getVisible().get()) {
            this.show();
        }

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        IFloatingButtonBarViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // Removing the callback stops a detached view from showing itself. The same instance that
        // was added must be passed, which the final field guarantees.
        model.getVisible().removeOnPropertyChangedCallback(this.visibilityListener);
        BaseSideAttachedBar holder = this.viewHolder;
        if (holder != null) {
            holder.dismiss();
        }

        // Cleared so that a later attach creates a fresh holder instead of keeping a dismissed
        // one.
        this.viewHolder = null;
    }

    public final void setup(IFloatingButtonBarViewModel viewModel) {
        this.viewModel = viewModel;
        this.binding.setViewModel(viewModel);
    }

    public FloatingButtonBarView(Context context, AttributeSet attributeSet,
            int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutFloatingButtonBarViewBinding inflated = LayoutFloatingButtonBarViewBinding.inflate(
                LayoutInflater.from(this.getContext()), this, false);
        this.binding = inflated;
        // The callback reacts only to the flag turning true; a false value leaves any shown holder
        // in place until detach.
        this.visibilityListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                IFloatingButtonBarViewModel model = FloatingButtonBarView.this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                if (model.getVisible().get()) {
                    FloatingButtonBarView.this.show();
                }
            }
        };
    }

    /**
     * Repeats the inflation and listener setup of the three-argument constructor; a change to
     * either step must be made in all three constructors.
     */
    public FloatingButtonBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutFloatingButtonBarViewBinding inflated = LayoutFloatingButtonBarViewBinding.inflate(
                LayoutInflater.from(this.getContext()), this, false);
        this.binding = inflated;
        this.visibilityListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                IFloatingButtonBarViewModel model = FloatingButtonBarView.this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                if (model.getVisible().get()) {
                    FloatingButtonBarView.this.show();
                }
            }
        };
    }

    public FloatingButtonBarView(Context context) {
        super(context);
        LayoutFloatingButtonBarViewBinding inflated = LayoutFloatingButtonBarViewBinding.inflate(
                LayoutInflater.from(this.getContext()), this, false);
        this.binding = inflated;
        this.visibilityListener = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                IFloatingButtonBarViewModel model = FloatingButtonBarView.this.viewModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                if (model.getVisible().get()) {
                    FloatingButtonBarView.this.show();
                }
            }
        };
    }
}
