/*
 * Exposes the booking_detail_cinema_unallocated_seats layout as a typed object. The screen text
 * view is a public final field, the current view model sits in a protected slot, and static
 * factories create the binding or attach it to existing views. Every inflate overload ends in
 * inflateInternal with this layout's id, and both bind overloads end in the inherited bind call
 * with the same id. The shorter overloads fill in DataBindingUtil.getDefaultComponent(). Setting
 * the view model is left abstract, so the concrete subclass can mark the change and schedule a
 * rebind instead of only storing the value.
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
 * Holds the views of booking_detail_cinema_unallocated_seats and the variables bound onto them.
 */
public abstract class BookingDetailCinemaUnallocatedSeatsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bookingDetailUnallocatedScreen;

  /**
   * Assign this only through setViewModel: a direct write marks nothing dirty, so the screen text
   * keeps its old value until something else triggers a rebind.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel mViewModel;

  protected BookingDetailCinemaUnallocatedSeatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailUnallocatedScreen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailUnallocatedScreen = bookingDetailUnallocatedScreen;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaUnallocatedSeatsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailCinemaUnallocatedSeatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingDetailCinemaUnallocatedSeatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailCinemaUnallocatedSeatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailCinemaUnallocatedSeatsBinding>inflateInternal(inflater, R.layout.booking_detail_cinema_unallocated_seats, root, attachToRoot, component);
  }

  /**
   * The parent is null and attachToRoot is false, so the returned root view is detached and
   * carries no parent layout parameters until a caller adds it to a container.
   */
  @NonNull
  @Deprecated
  public static BookingDetailCinemaUnallocatedSeatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailCinemaUnallocatedSeatsBinding>inflateInternal(inflater, R.layout.booking_detail_cinema_unallocated_seats, null, false, component);
  }

  public static BookingDetailCinemaUnallocatedSeatsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailCinemaUnallocatedSeatsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingDetailCinemaUnallocatedSeatsBinding)bind(component, view, R.layout.booking_detail_cinema_unallocated_seats);
  }
}
