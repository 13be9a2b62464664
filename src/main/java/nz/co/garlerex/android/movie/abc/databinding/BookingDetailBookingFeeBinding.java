/*
 * Gives booking_detail_booking_fee a typed handle on its container and two text views, created by
 * the static inflate methods or attached to an existing view by bind. A BookingFeeViewModel is
 * handed over through setViewModel, which a concrete subclass implements, and read back through
 * getViewModel. The one-argument and three-argument inflate overloads add DataBindingUtil's
 * default component and forward, so the layout id is passed to inflateInternal in only two places.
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
 * Holds the views of booking_detail_booking_fee and the variables bound onto them.
 */
public abstract class BookingDetailBookingFeeBinding extends ViewDataBinding {
  /**
   * Root-level group holding the fee label and price; a subclass or caller can hide the whole fee
   * row through it.
   */
  @NonNull
  public final android.widget.LinearLayout containerBookingFee;

  /**
   * Label text view, separate from the price so the two can be set independently.
   */
  @NonNull
  public final android.widget.TextView textViewBookingFee;

  /**
   * Text view for the amount itself.
   */
  @NonNull
  public final android.widget.TextView textViewBookingFeePrice;

  /**
   * Null until setViewModel is called; the getter exposes exactly this reference.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel mViewModel;

  /**
   * Parameters follow the order of the fields above, and a subclass must pass the views in that
   * same order or the fields point at the wrong views.
   */
  protected BookingDetailBookingFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout containerBookingFee,
      android.widget.TextView textViewBookingFee,
      android.widget.TextView textViewBookingFeePrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerBookingFee = containerBookingFee;
    this.textViewBookingFee = textViewBookingFee;
    this.textViewBookingFeePrice = textViewBookingFeePrice;
  }

  /**
   * The subclass stores the model and schedules a rebind so the views show the new values.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingFeeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether the result is added to root.
   */
  @NonNull
  public static BookingDetailBookingFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so no parent layout parameters apply.
   */
  @NonNull
  public static BookingDetailBookingFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailBookingFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Point where inflation for booking_detail_booking_fee actually happens.
    return ViewDataBinding.<BookingDetailBookingFeeBinding>inflateInternal(inflater, R.layout.booking_detail_booking_fee, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailBookingFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailBookingFeeBinding>inflateInternal(inflater, R.layout.booking_detail_booking_fee, null, false, component);
  }

  /**
   * view must be the root of an inflated booking_detail_booking_fee.
   */
  public static BookingDetailBookingFeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailBookingFeeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id yields a binding of this type.
    return (BookingDetailBookingFeeBinding)bind(component, view, R.layout.booking_detail_booking_fee);
  }
}
