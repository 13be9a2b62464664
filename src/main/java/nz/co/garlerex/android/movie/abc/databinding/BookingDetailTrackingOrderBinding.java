/*
 * Declares the progress bar, status text and time text of the order-tracking row, and the
 * BookingPrepareStatusViewModel bound onto them, leaving setViewModel to the concrete binding.
 * Every inflate and bind method ends in ViewDataBinding with
 * R.layout.booking_detail_tracking_order, taking DataBindingUtil's default component when none is
 * passed.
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
 * Holds the views of booking_detail_tracking_order and the variables bound onto them.
 */
public abstract class BookingDetailTrackingOrderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ProgressBar bookingDetailTrackingProgress;

  @NonNull
  public final android.widget.TextView bookingDetailTrackingStatus;

  @NonNull
  public final android.widget.TextView bookingDetailTrackingTime;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel mViewModel;

  /**
   * The views must arrive in this parameter order, which the subclass's constructor follows when
   * it casts them out of its bindings array.
   */
  protected BookingDetailTrackingOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar bookingDetailTrackingProgress,
      android.widget.TextView bookingDetailTrackingStatus,
      android.widget.TextView bookingDetailTrackingTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailTrackingProgress = bookingDetailTrackingProgress;
    this.bookingDetailTrackingStatus = bookingDetailTrackingStatus;
    this.bookingDetailTrackingTime = bookingDetailTrackingTime;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingPrepareStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailTrackingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingDetailTrackingOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailTrackingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the overloads without a component reach it with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<BookingDetailTrackingOrderBinding>inflateInternal(inflater, R.layout.booking_detail_tracking_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailTrackingOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailTrackingOrderBinding>inflateInternal(inflater, R.layout.booking_detail_tracking_order, null, false, component);
  }

  public static BookingDetailTrackingOrderBinding bind(@NonNull View view) {
    // Binds to a view already inflated from booking_detail_tracking_order instead of inflating
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailTrackingOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingDetailTrackingOrderBinding)bind(component, view, R.layout.booking_detail_tracking_order);
  }
}
