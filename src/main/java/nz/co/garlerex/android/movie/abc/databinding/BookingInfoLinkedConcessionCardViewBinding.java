/*
 * Declares the typed binding for the linked concession card: two text views for the items and the
 * price, and the LinkedConcessionBookingViewModel they are drawn from. A subclass supplies
 * setViewModel and the rebinding. The static inflate and bind methods reach the library's data
 * binding helpers with this layout's resource id; the overloads without a component use
 * DataBindingUtil.getDefaultComponent() and call the matching overload that takes one.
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
 * Holds the views of booking_info_linked_concession_card_view and the variables bound onto them.
 */
public abstract class BookingInfoLinkedConcessionCardViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView linkedConcessionItems;

  @NonNull
  public final android.widget.TextView linkedConcessionPrice;

  /**
   * Written by the subclass setter and returned by getViewModel; null until a view model is set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel mViewModel;

  /**
   * The subclass passes 2 here, one slot for each text field it watches.
   */
  protected BookingInfoLinkedConcessionCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView linkedConcessionItems,
      android.widget.TextView linkedConcessionPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkedConcessionItems = linkedConcessionItems;
    this.linkedConcessionPrice = linkedConcessionPrice;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedConcessionBookingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout params for the new root view; it only becomes the parent when
   * attachToRoot is true.
   */
  @NonNull
  public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoLinkedConcessionCardViewBinding>inflateInternal(inflater, R.layout.booking_info_linked_concession_card_view, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, so the caller attaches the returned root
   * view.
   */
  @NonNull
  @Deprecated
  public static BookingInfoLinkedConcessionCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoLinkedConcessionCardViewBinding>inflateInternal(inflater, R.layout.booking_info_linked_concession_card_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than creating new views.
   */
  public static BookingInfoLinkedConcessionCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned binding is cast to this type, so the view must come from this layout.
   */
  @Deprecated
  public static BookingInfoLinkedConcessionCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingInfoLinkedConcessionCardViewBinding)bind(component, view, R.layout.booking_info_linked_concession_card_view);
  }
}
