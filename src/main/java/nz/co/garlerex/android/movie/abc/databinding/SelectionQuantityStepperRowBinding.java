/*
 * Exposes the quantity stepper row's views as public final fields, with the included detail layout
 * exposed as its own binding, and holds the row's view model for a subclass to bind. All the
 * static inflate and bind methods lead to ViewDataBinding with
 * R.layout.selection_quantity_stepper_row, which returns the concrete binding. Callers then pass a
 * view model through setViewModel, and the subclass pushes its values into these views and into
 * the nested detail binding.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Holds the views of selection_quantity_stepper_row and the variables bound onto them.
 */
public abstract class SelectionQuantityStepperRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button decrementButton;

  /**
   * This is the binding of the included selection detail layout, not a plain view. It receives the
   * same view model as the row, and the row runs its pending bindings on each pass.
   */
  @NonNull
  public final SelectionDetailBinding detailLayout;

  @NonNull
  public final android.widget.Button incrementButton;

  @NonNull
  public final android.widget.TextView quantity;

  @NonNull
  public final android.widget.TextView signin;

  @NonNull
  public final android.widget.LinearLayout stepper;

  /**
   * Null until setViewModel is called. The subclass's setViewModel writes it and schedules a
   * rebind, and getViewModel returns it unchanged.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel mViewModel;

  protected SelectionQuantityStepperRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button decrementButton,
      SelectionDetailBinding detailLayout,
      android.widget.Button incrementButton,
      android.widget.TextView quantity,
      android.widget.TextView signin,
      android.widget.LinearLayout stepper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.decrementButton = decrementButton;
    this.detailLayout = detailLayout;
    this.incrementButton = incrementButton;
    this.quantity = quantity;
    this.signin = signin;
    this.stepper = stepper;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.selection.IQuantityStepperSelectionRowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the root only supplies layout
   * parameters, as with LayoutInflater.
   */
  @NonNull
  public static SelectionQuantityStepperRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectionQuantityStepperRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload ends here or in the next method. inflateInternal inflates
   * R.layout.selection_quantity_stepper_row and returns that layout's binding.
   */
  @NonNull
  @Deprecated
  public static SelectionQuantityStepperRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectionQuantityStepperRowBinding>inflateInternal(inflater, R.layout.selection_quantity_stepper_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectionQuantityStepperRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectionQuantityStepperRowBinding>inflateInternal(inflater, R.layout.selection_quantity_stepper_row, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout. The cast in the two-argument form
   * assumes the view's layout is selection_quantity_stepper_row.
   */
  public static SelectionQuantityStepperRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectionQuantityStepperRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectionQuantityStepperRowBinding)bind(component, view, R.layout.selection_quantity_stepper_row);
  }
}
