/*
 * Exposes the views of ordersummary_row_voucher and a bindable controller whose setter a subclass
 * implements. The views are a voucher input area with a code field, an apply button, a progress
 * bar, and a RecyclerView. Static inflate and bind overloads resolve the layout through
 * R.layout.ordersummary_row_voucher. They use DataBindingUtil.getDefaultComponent() as the
 * component when none is passed.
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
 * Holds the views of ordersummary_row_voucher and the variables bound onto them.
 */
public abstract class OrdersummaryRowVoucherBinding extends ViewDataBinding {
  /**
   * The subclass binds nothing to this list, so any content must come from the caller through this
   * field.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  /**
   * The controller supplies this button's visibility, enabled state and click listener.
   */
  @NonNull
  public final android.widget.Button voucherApply;

  /**
   * Visibility follows the controller's loading observable, and the bar is GONE without a
   * controller.
   */
  @NonNull
  public final android.widget.ProgressBar voucherApplyProgress;

  /**
   * Bound both ways: it shows the controller's voucher text and writes each edit back to it.
   */
  @NonNull
  public final android.widget.EditText voucherCode;

  /**
   * Not bound by the subclass.
   */
  @NonNull
  public final android.widget.LinearLayout voucherInput;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController mController;

  /**
   * The subclass passes 4 for _localFieldCount, one slot per observable it reads from the
   * controller.
   */
  protected OrdersummaryRowVoucherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView list,
      android.widget.Button voucherApply,
      android.widget.ProgressBar voucherApplyProgress,
      android.widget.EditText voucherCode,
      android.widget.LinearLayout voucherInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.voucherApply = voucherApply;
    this.voucherApplyProgress = voucherApplyProgress;
    this.voucherCode = voucherCode;
    this.voucherInput = voucherInput;
  }

  public abstract void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController getController() {
    return mController;
  }

  @NonNull
  public static OrdersummaryRowVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrdersummaryRowVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryRowVoucherBinding>inflateInternal(inflater, R.layout.ordersummary_row_voucher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, so the caller must attach the root.
    return ViewDataBinding.<OrdersummaryRowVoucherBinding>inflateInternal(inflater, R.layout.ordersummary_row_voucher, null, false, component);
  }

  public static OrdersummaryRowVoucherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowVoucherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view whose layout is ordersummary_row_voucher.
    return (OrdersummaryRowVoucherBinding)bind(component, view, R.layout.ordersummary_row_voucher);
  }
}
