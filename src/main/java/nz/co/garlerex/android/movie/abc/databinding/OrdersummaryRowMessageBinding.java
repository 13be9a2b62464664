/*
 * Exposes the two text views of the ordersummary_row_message layout and the controller bound onto
 * them, and leaves the binding work to a subclass that implements setController. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with this layout's resource id. The bind
 * overloads attach to a view that already holds the layout. Overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent().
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
 * Holds the views of ordersummary_row_message and the variables bound onto them.
 */
public abstract class OrdersummaryRowMessageBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView ordersummaryBookingFeeMessage;

  @NonNull
  public final android.widget.TextView ordersummaryMessage;

  /**
   * Holds the current controller, which may be null. The subclass's setController writes it and
   * getController reads it back.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController mController;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for
   * updateRegistration. The subclass passes 3.
   */
  protected OrdersummaryRowMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView ordersummaryBookingFeeMessage,
      android.widget.TextView ordersummaryMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ordersummaryBookingFeeMessage = ordersummaryBookingFeeMessage;
    this.ordersummaryMessage = ordersummaryMessage;
  }

  public abstract void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController getController() {
    return mController;
  }

  @NonNull
  public static OrdersummaryRowMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload, so inflation is done in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrdersummaryRowMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryRowMessageBinding>inflateInternal(inflater, R.layout.ordersummary_row_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false inflate the row detached, so the caller must add the returned root
    // to a hierarchy itself.
    return ViewDataBinding.<OrdersummaryRowMessageBinding>inflateInternal(inflater, R.layout.ordersummary_row_message, null, false, component);
  }

  public static OrdersummaryRowMessageBinding bind(@NonNull View view) {
    // Supplies the default component and forwards to the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an ordersummary_row_message layout, because the
    // layout id passed here selects the binding class.
    return (OrdersummaryRowMessageBinding)bind(component, view, R.layout.ordersummary_row_message);
  }
}
