/*
 * Gives typed access to the concession delivery-mode layout: a progress bar, a retry button and
 * three option groups. Each group is a row holding a radio button and a description text. Beside
 * the views, it holds the one bound variable, a ConcessionDeliveryModeSelectionViewModel. Only a
 * concrete subclass can set it, because setViewModel is abstract, and that subclass turns a new
 * value into a rebind. The static inflate and bind factories pass this layout's resource id on,
 * using DataBindingUtil's default component when none is given.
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
 * Holds the views of fragment_concession_list_options and the variables bound onto them.
 */
public abstract class FragmentConcessionListOptionsBinding extends ViewDataBinding {
  /**
   * Spinner whose visibility the concrete binding drives from the view model's loading flag.
   */
  @NonNull
  public final android.widget.ProgressBar deliveryModeProgress;

  /**
   * Button whose clicks the concrete binding sends to the view model's retry handler.
   */
  @NonNull
  public final android.widget.Button deliveryModeRetry;

  /**
   * Row for the existing-booking option; the row, its radio button and its description are filled
   * from one option view model, and the other two rows follow the same pattern.
   */
  @NonNull
  public final android.widget.LinearLayout deliveryModeExistingBooking;

  @NonNull
  public final android.widget.RadioButton deliveryModeExistingBookingRadio;

  @NonNull
  public final android.widget.TextView deliveryModeExistingBookingDescription;

  /**
   * Row for the option that needs no booking, bound from the view model's without-booking option.
   */
  @NonNull
  public final android.widget.LinearLayout deliveryModeWithoutBooking;

  @NonNull
  public final android.widget.RadioButton deliveryModeWithoutBookingRadio;

  @NonNull
  public final android.widget.TextView deliveryModeWithoutBookingDescription;

  /**
   * Row for counter pickup, bound from the view model's pickup-counter option.
   */
  @NonNull
  public final android.widget.LinearLayout deliveryModePickupCounter;

  @NonNull
  public final android.widget.RadioButton deliveryModePickupCounterRadio;

  @NonNull
  public final android.widget.TextView deliveryModePickupCounterDescription;

  /**
   * Null until setViewModel runs; the concrete setter reports each change under property id 72.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel mViewModel;

  /**
   * The eleven views arrive already looked up, in layout order; _localFieldCount sizes the table
   * of observables the subclass watches.
   */
  protected FragmentConcessionListOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ProgressBar deliveryModeProgress,
      android.widget.Button deliveryModeRetry,
      android.widget.LinearLayout deliveryModeExistingBooking,
      android.widget.RadioButton deliveryModeExistingBookingRadio,
      android.widget.TextView deliveryModeExistingBookingDescription,
      android.widget.LinearLayout deliveryModeWithoutBooking,
      android.widget.RadioButton deliveryModeWithoutBookingRadio,
      android.widget.TextView deliveryModeWithoutBookingDescription,
      android.widget.LinearLayout deliveryModePickupCounter,
      android.widget.RadioButton deliveryModePickupCounterRadio,
      android.widget.TextView deliveryModePickupCounterDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryModeProgress = deliveryModeProgress;
    this.deliveryModeRetry = deliveryModeRetry;
    this.deliveryModeExistingBooking = deliveryModeExistingBooking;
    this.deliveryModeExistingBookingRadio = deliveryModeExistingBookingRadio;
    this.deliveryModeExistingBookingDescription = deliveryModeExistingBookingDescription;
    this.deliveryModeWithoutBooking = deliveryModeWithoutBooking;
    this.deliveryModeWithoutBookingRadio = deliveryModeWithoutBookingRadio;
    this.deliveryModeWithoutBookingDescription = deliveryModeWithoutBookingDescription;
    this.deliveryModePickupCounter = deliveryModePickupCounter;
    this.deliveryModePickupCounterRadio = deliveryModePickupCounterRadio;
    this.deliveryModePickupCounterDescription = deliveryModePickupCounterDescription;
  }

  /**
   * The implementation stores the value, marks it dirty and schedules a rebind; a null value
   * leaves every option row hidden and every text empty.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel viewModel);

  /**
   * Returns the value last passed to setViewModel, or null if it was never set.
   */
  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.ConcessionDeliveryModeSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentConcessionListOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentConcessionListOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentConcessionListOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the view is not added to it.
    return ViewDataBinding.<FragmentConcessionListOptionsBinding>inflateInternal(inflater, R.layout.fragment_concession_list_options, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentConcessionListOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentConcessionListOptionsBinding>inflateInternal(inflater, R.layout.fragment_concession_list_options, null, false, component);
  }

  public static FragmentConcessionListOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentConcessionListOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding class.
    return (FragmentConcessionListOptionsBinding)bind(component, view, R.layout.fragment_concession_list_options);
  }
}
