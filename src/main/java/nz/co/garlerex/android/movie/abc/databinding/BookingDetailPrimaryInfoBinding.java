/*
 * Wraps the booking_detail_primary_info layout in a typed object. It holds public final reference
 * and title text views, a protected view-model slot, and static factories. The inflate overloads
 * converge on inflateInternal and the bind overloads on the inherited bind, each with this
 * layout's id; DataBindingUtil.getDefaultComponent() is filled in where no component is given.
 * setViewModel is abstract, because only the subclass knows which flags to raise for a new model.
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
 * Holds the views of booking_detail_primary_info and the variables bound onto them.
 */
public abstract class BookingDetailPrimaryInfoBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView bookingDetailPrimaryReference;

  @NonNull
  public final android.widget.TextView bookingDetailPrimaryTitle;

  /**
   * Writes that bypass setViewModel skip the dirty flag and the rebind request, so the title and
   * reference would not update.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel mViewModel;

  /**
   * The order is reference, then title; the subclass passes bindings[2] and then bindings[1],
   * since the title owns slot 1.
   */
  protected BookingDetailPrimaryInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailPrimaryReference,
      android.widget.TextView bookingDetailPrimaryTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailPrimaryReference = bookingDetailPrimaryReference;
    this.bookingDetailPrimaryTitle = bookingDetailPrimaryTitle;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.PrimaryInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BookingDetailPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingDetailPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters for the
    // inflated view.
    return ViewDataBinding.<BookingDetailPrimaryInfoBinding>inflateInternal(inflater, R.layout.booking_detail_primary_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailPrimaryInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailPrimaryInfoBinding>inflateInternal(inflater, R.layout.booking_detail_primary_info, null, false, component);
  }

  public static BookingDetailPrimaryInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailPrimaryInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (BookingDetailPrimaryInfoBinding)bind(component, view, R.layout.booking_detail_primary_info);
  }
}
