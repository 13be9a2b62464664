/*
 * Gives typed access to the booking_detail_in_seat_delivery_fee layout. It holds public final
 * handles on the fee and fee-label text views, a protected slot for the current view model, and
 * static factories that inflate the layout or attach to an already inflated one. The inflate
 * overloads all reach inflateInternal with this layout's id, and the bind overloads reach the
 * inherited bind with the same id; the shorter forms pass DataBindingUtil.getDefaultComponent().
 * setViewModel is abstract, which leaves change tracking to the concrete subclass.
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
 * Holds the views of booking_detail_in_seat_delivery_fee and the variables bound onto them.
 */
public abstract class BookingDetailInSeatDeliveryFeeBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bookingDetailDeliveryFee;

  @NonNull
  public final android.widget.TextView bookingDetailDeliveryFeeLabel;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InSeatDeliveryFeeViewModel mViewModel;

  /**
   * The two views arrive fee first and label second. The subclass reads them from different slots,
   * so swapping the arguments would put the label text into the fee view.
   */
  protected BookingDetailInSeatDeliveryFeeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailDeliveryFee,
      android.widget.TextView bookingDetailDeliveryFeeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailDeliveryFee = bookingDetailDeliveryFee;
    this.bookingDetailDeliveryFeeLabel = bookingDetailDeliveryFeeLabel;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InSeatDeliveryFeeViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.InSeatDeliveryFeeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailInSeatDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingDetailInSeatDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailInSeatDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailInSeatDeliveryFeeBinding>inflateInternal(inflater, R.layout.booking_detail_in_seat_delivery_fee, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailInSeatDeliveryFeeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view is returned unattached and has no
    // parent layout parameters.
    return ViewDataBinding.<BookingDetailInSeatDeliveryFeeBinding>inflateInternal(inflater, R.layout.booking_detail_in_seat_delivery_fee, null, false, component);
  }

  public static BookingDetailInSeatDeliveryFeeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailInSeatDeliveryFeeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of this layout; the result is cast to this class.
    return (BookingDetailInSeatDeliveryFeeBinding)bind(component, view, R.layout.booking_detail_in_seat_delivery_fee);
  }
}
