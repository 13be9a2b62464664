/*
 * Declares the single TextView of the tickets row and the TicketsViewModel bound to it, leaving
 * setViewModel to the concrete binding. Every static inflate and bind method ends in
 * ViewDataBinding with R.layout.booking_detail_tickets, using DataBindingUtil's default component
 * unless one is passed.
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
 * Holds the views of booking_detail_tickets and the variables bound onto them.
 */
public abstract class BookingDetailTicketsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bookingDetailTicketsText;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass will register listeners on.
   */
  protected BookingDetailTicketsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailTicketsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailTicketsText = bookingDetailTicketsText;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.TicketsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingDetailTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater applies no layout params from the XML root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the non-deprecated overloads call it with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<BookingDetailTicketsBinding>inflateInternal(inflater, R.layout.booking_detail_tickets, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailTicketsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailTicketsBinding>inflateInternal(inflater, R.layout.booking_detail_tickets, null, false, component);
  }

  public static BookingDetailTicketsBinding bind(@NonNull View view) {
    // Expects a view already inflated from booking_detail_tickets rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailTicketsBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingDetailTicketsBinding)bind(component, view, R.layout.booking_detail_tickets);
  }
}
