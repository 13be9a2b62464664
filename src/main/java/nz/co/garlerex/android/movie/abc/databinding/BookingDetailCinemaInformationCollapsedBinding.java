/*
 * Gives booking_detail_cinema_information_collapsed a typed handle on a single summary text view
 * and on the CinemaInformationCollapsedViewModel behind it. inflate creates an instance from the
 * layout id, and bind attaches one to a view already inflated from it. The overloads without a
 * component add DataBindingUtil's default one and forward.
 * BookingDetailCinemaInformationCollapsedBindingImpl supplies the constructor arguments and
 * setViewModel; it fills the text and makes the root clickable.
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
 * Holds the views of booking_detail_cinema_information_collapsed and the variables bound onto them.
 */
public abstract class BookingDetailCinemaInformationCollapsedBinding extends ViewDataBinding {
  /**
   * Only view exposed to callers; BookingDetailCinemaInformationCollapsedBindingImpl writes the
   * model's summary into it.
   */
  @NonNull
  public final android.widget.TextView bookingDetailCollapsedSummary;

  /**
   * Null until setViewModel is called; the Impl stores the model here before scheduling the rebind
   * that reads it.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel mViewModel;

  /**
   * The single view arrives already found by the subclass, so this class performs no lookup.
   */
  protected BookingDetailCinemaInformationCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView bookingDetailCollapsedSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookingDetailCollapsedSummary = bookingDetailCollapsedSummary;
  }

  /**
   * BookingDetailCinemaInformationCollapsedBindingImpl sets bit 0x1, notifies property 72 and
   * requests a rebind, which also re-attaches the click handler to the new model.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.CinemaInformationCollapsedViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Forwards with the default component; attachToRoot decides whether the result joins root.
   */
  @NonNull
  public static BookingDetailCinemaInformationCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so no parent layout parameters apply.
   */
  @NonNull
  public static BookingDetailCinemaInformationCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingDetailCinemaInformationCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Where inflation for booking_detail_cinema_information_collapsed actually happens; the
    // shorter overloads forward here or to the form below.
    return ViewDataBinding.<BookingDetailCinemaInformationCollapsedBinding>inflateInternal(inflater, R.layout.booking_detail_cinema_information_collapsed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BookingDetailCinemaInformationCollapsedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingDetailCinemaInformationCollapsedBinding>inflateInternal(inflater, R.layout.booking_detail_cinema_information_collapsed, null, false, component);
  }

  /**
   * view must be the root of an inflated booking_detail_cinema_information_collapsed.
   */
  public static BookingDetailCinemaInformationCollapsedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BookingDetailCinemaInformationCollapsedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout id yields a binding of this type.
    return (BookingDetailCinemaInformationCollapsedBinding)bind(component, view, R.layout.booking_detail_cinema_information_collapsed);
  }
}
