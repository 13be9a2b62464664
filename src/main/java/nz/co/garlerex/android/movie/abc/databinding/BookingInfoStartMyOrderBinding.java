/*
 * Exposes the views of the booking_info_start_my_order layout and the
 * IBookingInfoStartMyOrderViewModel bound onto them. These views are two buttons, a LinearLayout
 * container and a message TextView. The inflate overloads build a new view tree from
 * R.layout.booking_info_start_my_order through ViewDataBinding.inflateInternal, and bind attaches
 * to a tree that already exists. Both return this abstract type. Its setViewModel is left to a
 * subclass, which stores the model in mViewModel and schedules a redraw.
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
 * Holds the views of booking_info_start_my_order and the variables bound onto them.
 */
public abstract class BookingInfoStartMyOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button startMyOrderAction;

  @NonNull
  public final android.widget.LinearLayout startMyOrderContent;

  @NonNull
  public final android.widget.Button startMyOrderDismiss;

  @NonNull
  public final android.widget.TextView startMyOrderMessage;

  /**
   * Holds the last model passed to setViewModel. getViewModel only reads it back, so it is null
   * until a model is set or after null is passed.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel mViewModel;

  /**
   * Stores the views that the subclass takes out of the inflated tree. _localFieldCount sizes the
   * base class's table of observed fields.
   */
  protected BookingInfoStartMyOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button startMyOrderAction,
      android.widget.LinearLayout startMyOrderContent,
      android.widget.Button startMyOrderDismiss,
      android.widget.TextView startMyOrderMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startMyOrderAction = startMyOrderAction;
    this.startMyOrderContent = startMyOrderContent;
    this.startMyOrderDismiss = startMyOrderDismiss;
    this.startMyOrderMessage = startMyOrderMessage;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingInfoStartMyOrderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root with the default binding component. With attachToRoot false, the returned
   * root is not yet added to root.
   */
  @NonNull
  public static BookingInfoStartMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingInfoStartMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingInfoStartMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoStartMyOrderBinding>inflateInternal(inflater, R.layout.booking_info_start_my_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingInfoStartMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoStartMyOrderBinding>inflateInternal(inflater, R.layout.booking_info_start_my_order, null, false, component);
  }

  /**
   * Binds a view tree whose root came from booking_info_start_my_order, and casts the result to
   * this type.
   */
  public static BookingInfoStartMyOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingInfoStartMyOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingInfoStartMyOrderBinding)bind(component, view, R.layout.booking_info_start_my_order);
  }
}
