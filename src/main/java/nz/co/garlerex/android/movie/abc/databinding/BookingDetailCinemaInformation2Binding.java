/*
 * Gives booking_detail_cinema_information_2 a typed handle on five text views for cinema name,
 * address, session date, session time, and screen and seats, plus the CinemaInformationViewModel
 * they show. The static inflate methods create an instance from the layout id and bind attaches
 * one to a view already inflated from it; the overloads without a component add DataBindingUtil's
 * default one and forward. BookingDetailCinemaInformation2BindingImpl supplies the concrete
 * constructor and setViewModel, fills the view fields, and pushes the model's values into them.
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
 * Holds the views of booking_detail_cinema_information_2 and the variables bound onto them.
 */
public abstract class BookingDetailCinemaInformation2Binding extends ViewDataBinding {
  /**
   * BookingDetailCinemaInformation2BindingImpl writes the address here and hides this view when
   * the address is empty.
   */
  @NonNull
  public final android.widget.TextView bookingDetailCinemaAddress;

  @NonNull
  public final android.widget.TextView bookingDetailCinemaDate;

  @NonNull
  public final android.widget.TextView bookingDetailCinemaName;

  @NonNull
  public final android.widget.TextView bookingDetailCinemaScreenAndSeats;

  @NonNull
  public final android.widget.TextView bookingDetailCinemaTime;

  /**
   * Null until setViewModel is called; the Impl assigns it before scheduling the rebind that reads
   * it.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel mViewModel;

  /**
   * Views are taken in alphabetical order of field name, not in on-screen order.
   * BookingDetailCinemaInformation2BindingImpl maps them by passing bindings[2], [3], [1], [5],
   * [4], so a change to the parameter order needs the matching change there.
   */
  protected BookingDetailCinemaInformation2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailCinemaAddress,
      android.widget.TextView bookingDetailCinemaDate,
      android.widget.TextView bookingDetailCinemaName,
      android.widget.TextView bookingDetailCinemaScreenAndSeats,
      android.widget.TextView bookingDetailCinemaTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailCinemaAddress = bookingDetailCinemaAddress;
    this.bookingDetailCinemaDate = bookingDetailCinemaDate;
    this.bookingDetailCinemaName = bookingDetailCinemaName;
    this.bookingDetailCinemaScreenAndSeats = bookingDetailCinemaScreenAndSeats;
    this.bookingDetailCinemaTime = bookingDetailCinemaTime;
  }

  /**
   * BookingDetailCinemaInformation2BindingImpl sets bit 0x1, notifies property 72 and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether the result joins root.
   */
  @NonNull
  public static BookingDetailCinemaInformation2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so no parent layout parameters are applied.
   */
  @NonNull
  public static BookingDetailCinemaInformation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailCinemaInformation2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Where inflation for booking_detail_cinema_information_2 actually happens; the other inflate
    // overloads end here or at the two-argument form below.
    return ViewDataBinding.<BookingDetailCinemaInformation2Binding>inflateInternal(inflater, R.layout.booking_detail_cinema_information_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailCinemaInformation2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailCinemaInformation2Binding>inflateInternal(inflater, R.layout.booking_detail_cinema_information_2, null, false, component);
  }

  /**
   * view must be the root of an inflated booking_detail_cinema_information_2.
   */
  public static BookingDetailCinemaInformation2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailCinemaInformation2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id gives a BookingDetailCinemaInformation2Binding.
    return (BookingDetailCinemaInformation2Binding)bind(component, view, R.layout.booking_detail_cinema_information_2);
  }
}
