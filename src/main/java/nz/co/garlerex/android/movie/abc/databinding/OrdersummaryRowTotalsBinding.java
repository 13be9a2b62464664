/*
 * Exposes the label and value text views of ordersummary_row_totals and one bindable model of type
 * OrderSummaryRowModelOther, whose setter a subclass implements. Inflation and binding go through
 * static overloads keyed on R.layout.ordersummary_row_totals. The component defaults to
 * DataBindingUtil.getDefaultComponent().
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
 * Holds the views of ordersummary_row_totals and the variables bound onto them.
 */
public abstract class OrdersummaryRowTotalsBinding extends ViewDataBinding {
  /**
   * The subclass writes the model's title here.
   */
  @NonNull
  public final android.widget.TextView ordersummaryTotalsLabel;

  /**
   * The subclass writes the model's message here.
   */
  @NonNull
  public final android.widget.TextView ordersummaryTotalsValue;

  /**
   * May be null; a null model leaves both text views as they were.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelOther mModel;

  /**
   * The subclass passes 0 local fields, so nothing inside the model is observed.
   */
  protected OrdersummaryRowTotalsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView ordersummaryTotalsLabel,
      android.widget.TextView ordersummaryTotalsValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ordersummaryTotalsLabel = ordersummaryTotalsLabel;
    this.ordersummaryTotalsValue = ordersummaryTotalsValue;
  }

  public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelOther model);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelOther getModel() {
    return mModel;
  }

  @NonNull
  public static OrdersummaryRowTotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, so all inflation is done by the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrdersummaryRowTotalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowTotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryRowTotalsBinding>inflateInternal(inflater, R.layout.ordersummary_row_totals, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowTotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached (null parent, false), so the caller attaches the returned root.
    return ViewDataBinding.<OrdersummaryRowTotalsBinding>inflateInternal(inflater, R.layout.ordersummary_row_totals, null, false, component);
  }

  public static OrdersummaryRowTotalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowTotalsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an ordersummary_row_totals layout.
    return (OrdersummaryRowTotalsBinding)bind(component, view, R.layout.ordersummary_row_totals);
  }
}
