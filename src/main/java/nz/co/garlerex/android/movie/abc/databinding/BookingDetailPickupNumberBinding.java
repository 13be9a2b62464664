/*
 * Presents the booking_detail_pickup_number layout as a typed object. It holds the label and
 * number text views, a protected view-model slot read by getViewModel, and static factories.
 * Inflating goes through inflateInternal and attaching goes through the inherited bind, both keyed
 * by this layout's id; the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The concrete subclass implements setViewModel, which is
 * where a new model is flagged for rebinding.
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
 * Holds the views of booking_detail_pickup_number and the variables bound onto them.
 */
public abstract class BookingDetailPickupNumberBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bookingDetailPickupLabel;

  @NonNull
  public final android.widget.TextView bookingDetailPickupNumber;

  /**
   * A direct assignment here neither marks the binding dirty nor requests a rebind, so the views
   * would keep showing the previous model's values.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel mViewModel;

  /**
   * Views are taken label first and number second; the subclass passes slot 1 and then slot 2 in
   * this order.
   */
  protected BookingDetailPickupNumberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailPickupLabel,
      android.widget.TextView bookingDetailPickupNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailPickupLabel = bookingDetailPickupLabel;
    this.bookingDetailPickupNumber = bookingDetailPickupNumber;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PickupViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailPickupNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingDetailPickupNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailPickupNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailPickupNumberBinding>inflateInternal(inflater, R.layout.booking_detail_pickup_number, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailPickupNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Leaves the root view unattached, with no parent layout parameters, because the parent is
    // null and attachToRoot is false.
    return ViewDataBinding.<BookingDetailPickupNumberBinding>inflateInternal(inflater, R.layout.booking_detail_pickup_number, null, false, component);
  }

  public static BookingDetailPickupNumberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailPickupNumberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of this layout.
    return (BookingDetailPickupNumberBinding)bind(component, view, R.layout.booking_detail_pickup_number);
  }
}
