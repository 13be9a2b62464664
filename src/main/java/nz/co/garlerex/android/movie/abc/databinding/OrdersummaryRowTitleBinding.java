/*
 * Exposes the title text view of the ordersummary_row_title layout with two bindable variables, a
 * controller and a header model, whose setters a subclass implements. The static inflate and bind
 * overloads resolve the layout through R.layout.ordersummary_row_title. They use
 * DataBindingUtil.getDefaultComponent() whenever no component is given.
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
 * Holds the views of ordersummary_row_title and the variables bound onto them.
 */
public abstract class OrdersummaryRowTitleBinding extends ViewDataBinding {
  /**
   * The only view of this layout exposed publicly; the row's other views stay private to the
   * subclass.
   */
  @NonNull
  public final android.widget.TextView ordersummaryTitle;

  /**
   * The subclass reads this to wire the collapse button. It may be null, and a null value removes
   * the click listener.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController mController;

  /**
   * Supplies every text and visibility in the row. While it is null, the subclass leaves those
   * views untouched.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader mModel;

  protected OrdersummaryRowTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView ordersummaryTitle) {
    // The subclass passes 0 for _localFieldCount because neither variable is observed field by
    // field.
    super(_bindingComponent, _root, _localFieldCount);
    this.ordersummaryTitle = ordersummaryTitle;
  }

  public abstract void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController getController() {
    return mController;
  }

  public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader model);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelHeader getModel() {
    return mModel;
  }

  @NonNull
  public static OrdersummaryRowTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Convenience overload for callers that have no binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrdersummaryRowTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryRowTitleBinding>inflateInternal(inflater, R.layout.ordersummary_row_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root.
    return ViewDataBinding.<OrdersummaryRowTitleBinding>inflateInternal(inflater, R.layout.ordersummary_row_title, null, false, component);
  }

  public static OrdersummaryRowTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of ordersummary_row_title for this cast to hold.
    return (OrdersummaryRowTitleBinding)bind(component, view, R.layout.ordersummary_row_title);
  }
}
