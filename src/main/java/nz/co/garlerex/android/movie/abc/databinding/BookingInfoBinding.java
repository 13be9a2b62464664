/*
 * Declares the views of the booking info screen, namely a RecyclerView inside a
 * SwipeRefreshLayout, a FrameLayout container and a FloatingButtonBarView, plus the
 * IBookingConfirmationViewModel bound to them. The inflate and bind factories all route to
 * ViewDataBinding with R.layout.booking_info, using DataBindingUtil's default component unless one
 * is supplied, and setViewModel is left to the concrete binding.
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
 * Holds the views of booking_info and the variables bound onto them.
 */
public abstract class BookingInfoBinding extends ViewDataBinding {
  @NonNull
  public final nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarView bookingDetailsActions;

  @NonNull
  public final android.widget.FrameLayout frameContainer;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout listSwipeRefreshLayout;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel mViewModel;

  /**
   * Parameters follow the field declaration order, which the subclass matches when casting out of
   * its bindings array.
   */
  protected BookingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.FloatingButtonBarView bookingDetailsActions,
      android.widget.FrameLayout frameContainer,
      androidx.recyclerview.widget.RecyclerView list,
      androidx.swiperefreshlayout.widget.SwipeRefreshLayout listSwipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailsActions = bookingDetailsActions;
    this.frameContainer = frameContainer;
    this.list = list;
    this.listSwipeRefreshLayout = listSwipeRefreshLayout;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingConfirmationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the inflated layout to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Marked @Deprecated; the overloads without a component call it with
    // DataBindingUtil.getDefaultComponent().
    return ViewDataBinding.<BookingInfoBinding>inflateInternal(inflater, R.layout.booking_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoBinding>inflateInternal(inflater, R.layout.booking_info, null, false, component);
  }

  public static BookingInfoBinding bind(@NonNull View view) {
    // Binds to a view already inflated from booking_info.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingInfoBinding)bind(component, view, R.layout.booking_info);
  }
}
