/*
 * Exposes the three views of the ordersummary_row_voucher_item layout (a name label, a remove
 * button and its progress spinner) together with three bindable variables: a controller, a voucher
 * model and a remove-tap callback. Every static inflate and bind factory ends in the library's
 * inflateInternal or bind call with this layout's resource id. The object returned is the concrete
 * binding the library pairs with that layout. Setters are abstract so the concrete subclass can
 * mark its dirty flags and request a rebind. Getters return the last stored value, which is null
 * until the matching setter runs.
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
 * Holds the views of ordersummary_row_voucher_item and the variables bound onto them.
 */
public abstract class OrdersummaryRowVoucherItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView voucherName;

  @NonNull
  public final android.widget.Button voucherRemove;

  @NonNull
  public final android.widget.ProgressBar voucherRemoveProgress;

  /**
   * Stored by the subclass setter and read during the binding pass to choose the visibility of the
   * remove button and of its spinner.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController mController;

  /**
   * Supplies the text of voucherName during binding; a null model leaves the label without text.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DealVoucherModel mModel;

  /**
   * Invoked by the remove button's click listener; when null, the button has no listener at all.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IOnDealVoucherRemoveTap mOnDealVoucherRemoveTap;

  /**
   * The views arrive already located, so each final field is assigned exactly once here;
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected OrdersummaryRowVoucherItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView voucherName,
      android.widget.Button voucherRemove,
      android.widget.ProgressBar voucherRemoveProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.voucherName = voucherName;
    this.voucherRemove = voucherRemove;
    this.voucherRemoveProgress = voucherRemoveProgress;
  }

  public abstract void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController getController() {
    return mController;
  }

  public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DealVoucherModel model);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DealVoucherModel getModel() {
    return mModel;
  }

  public abstract void setOnDealVoucherRemoveTap(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IOnDealVoucherRemoveTap onDealVoucherRemoveTap);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.IOnDealVoucherRemoveTap getOnDealVoucherRemoveTap() {
    return mOnDealVoucherRemoveTap;
  }

  /**
   * Uses the library's default binding component; with attachToRoot true the inflated row is added
   * to root, with false root only supplies layout parameters.
   */
  @NonNull
  public static OrdersummaryRowVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static OrdersummaryRowVoucherItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryRowVoucherItemBinding>inflateInternal(inflater, R.layout.ordersummary_row_voucher_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowVoucherItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryRowVoucherItemBinding>inflateInternal(inflater, R.layout.ordersummary_row_voucher_item, null, false, component);
  }

  /**
   * Expects a view that was inflated from ordersummary_row_voucher_item and uses the default
   * binding component.
   */
  public static OrdersummaryRowVoucherItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowVoucherItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrdersummaryRowVoucherItemBinding)bind(component, view, R.layout.ordersummary_row_voucher_item);
  }
}
