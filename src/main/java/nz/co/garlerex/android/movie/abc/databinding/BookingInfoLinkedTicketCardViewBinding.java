/*
 * Declares the typed binding for the linked ticket card: a film title text, a session time text,
 * and the LinkedTicketBookingViewModel behind them. A subclass supplies setViewModel and does the
 * rebinding. The static inflate and bind methods reach the library's data binding helpers with
 * this layout's resource id; the overloads without a component use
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
 * Holds the views of booking_info_linked_ticket_card_view and the variables bound onto them.
 */
public abstract class BookingInfoLinkedTicketCardViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView linkedTicketFilmTitle;

  @NonNull
  public final android.widget.TextView linkedTicketSessionTime;

  /**
   * Written by the subclass setter and returned unchanged by getViewModel; null until a view model
   * is set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModel mViewModel;

  /**
   * The subclass passes 2, one local field for each watched text field.
   */
  protected BookingInfoLinkedTicketCardViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView linkedTicketFilmTitle,
      android.widget.TextView linkedTicketSessionTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linkedTicketFilmTitle = linkedTicketFilmTitle;
    this.linkedTicketSessionTime = linkedTicketSessionTime;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.LinkedTicketBookingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root gives the new root view its layout params; it is attached to root only when attachToRoot
   * is true.
   */
  @NonNull
  public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoLinkedTicketCardViewBinding>inflateInternal(inflater, R.layout.booking_info_linked_ticket_card_view, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false; the caller must add the returned root view
   * to a parent.
   */
  @NonNull
  @Deprecated
  public static BookingInfoLinkedTicketCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<BookingInfoLinkedTicketCardViewBinding>inflateInternal(inflater, R.layout.booking_info_linked_ticket_card_view, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; no new views are created.
   */
  public static BookingInfoLinkedTicketCardViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must have been inflated from this layout.
   */
  @Deprecated
  public static BookingInfoLinkedTicketCardViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (BookingInfoLinkedTicketCardViewBinding)bind(component, view, R.layout.booking_info_linked_ticket_card_view);
  }
}
