/*
 * Gives booking_detail_booking_fee_alt a typed handle: the static inflate and bind methods create
 * or attach an instance, callers read bookingFee directly, and a BookingFeeViewModel is passed in
 * through setViewModel, which a concrete subclass implements. The short overloads fetch
 * DataBindingUtil's default component and forward to the four-argument and two-argument forms, so
 * every inflation of this layout ends in inflateInternal.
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
 * Holds the views of booking_detail_booking_fee_alt and the variables bound onto them.
 */
public abstract class BookingDetailBookingFeeAltBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from a view the subclass has already found; it is never
   * reassigned.
   */
  @NonNull
  public final android.widget.TextView bookingFee;

  /**
   * May be null, and is null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel mViewModel;

  /**
   * The views arrive already found, so this class does no lookups of its own.
   */
  protected BookingDetailBookingFeeAltBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingFee) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingFee = bookingFee;
  }

  /**
   * The subclass stores the model and schedules a rebind so the view shows the new values.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static BookingDetailBookingFeeAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes no parent and no attach, so no parent layout parameters are applied to the inflated
   * root.
   */
  @NonNull
  public static BookingDetailBookingFeeAltBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate call for this layout with a parent ends here, passing
   * R.layout.booking_detail_booking_fee_alt to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static BookingDetailBookingFeeAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailBookingFeeAltBinding>inflateInternal(inflater, R.layout.booking_detail_booking_fee_alt, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailBookingFeeAltBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailBookingFeeAltBinding>inflateInternal(inflater, R.layout.booking_detail_booking_fee_alt, null, false, component);
  }

  /**
   * view must be the root of an inflated booking_detail_booking_fee_alt.
   */
  public static BookingDetailBookingFeeAltBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailBookingFeeAltBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the layout id resolves to a binding of this type.
    return (BookingDetailBookingFeeAltBinding)bind(component, view, R.layout.booking_detail_booking_fee_alt);
  }
}
