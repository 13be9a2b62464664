/*
 * Gives booking_detail_cinema_information_simple a typed handle on five text views for cinema
 * name, address, session date, session time, and screen and seats, plus the
 * CinemaInformationViewModel they show. The static inflate methods create an instance from the
 * layout id, and bind attaches one to an already inflated view; the overloads without a component
 * add DataBindingUtil's default one and forward. BookingDetailCinemaInformationSimpleBindingImpl
 * supplies the constructor arguments and setViewModel, and writes the model's values into these
 * views.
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
 * Holds the views of booking_detail_cinema_information_simple and the variables bound onto them.
 */
public abstract class BookingDetailCinemaInformationSimpleBinding extends ViewDataBinding {
  /**
   * BookingDetailCinemaInformationSimpleBindingImpl writes the address here and sets this view to
   * GONE when the address is null or empty.
   */
  @NonNull
  public final android.widget.TextView bookingDetailSimpleAddress;

  @NonNull
  public final android.widget.TextView bookingDetailSimpleDate;

  @NonNull
  public final android.widget.TextView bookingDetailSimpleName;

  @NonNull
  public final android.widget.TextView bookingDetailSimpleScreenAndSeats;

  /**
   * The time has its own view, separate from the date, so each gets its own field of the model.
   */
  @NonNull
  public final android.widget.TextView bookingDetailSimpleTime;

  /**
   * Null until setViewModel is called; the getter returns this reference unchanged.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationViewModel mViewModel;

  /**
   * Parameters are in alphabetical order of field name.
   * BookingDetailCinemaInformationSimpleBindingImpl passes bindings[2], [3], [1], [5], [4] to
   * match, so reordering them here needs the same change there.
   */
  protected BookingDetailCinemaInformationSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailSimpleAddress,
      android.widget.TextView bookingDetailSimpleDate,
      android.widget.TextView bookingDetailSimpleName,
      android.widget.TextView bookingDetailSimpleScreenAndSeats,
      android.widget.TextView bookingDetailSimpleTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailSimpleAddress = bookingDetailSimpleAddress;
    this.bookingDetailSimpleDate = bookingDetailSimpleDate;
    this.bookingDetailSimpleName = bookingDetailSimpleName;
    this.bookingDetailSimpleScreenAndSeats = bookingDetailSimpleScreenAndSeats;
    this.bookingDetailSimpleTime = bookingDetailSimpleTime;
  }

  /**
   * BookingDetailCinemaInformationSimpleBindingImpl sets bit 0x1, notifies property 72 and
   * requests a rebind.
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
  public static BookingDetailCinemaInformationSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attach, so parent layout parameters are not applied.
   */
  @NonNull
  public static BookingDetailCinemaInformationSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailCinemaInformationSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Where inflation for booking_detail_cinema_information_simple actually happens; the other
    // overloads end here or at the form below.
    return ViewDataBinding.<BookingDetailCinemaInformationSimpleBinding>inflateInternal(inflater, R.layout.booking_detail_cinema_information_simple, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailCinemaInformationSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailCinemaInformationSimpleBinding>inflateInternal(inflater, R.layout.booking_detail_cinema_information_simple, null, false, component);
  }

  /**
   * view must be the root of an inflated booking_detail_cinema_information_simple.
   */
  public static BookingDetailCinemaInformationSimpleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailCinemaInformationSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id gives a BookingDetailCinemaInformationSimpleBinding.
    return (BookingDetailCinemaInformationSimpleBinding)bind(component, view, R.layout.booking_detail_cinema_information_simple);
  }
}
