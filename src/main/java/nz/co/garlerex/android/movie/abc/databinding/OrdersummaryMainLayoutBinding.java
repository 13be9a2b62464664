/*
 * Exposes the eight views of the order summary screen as public fields and holds the controller
 * variable that a concrete subclass renders onto them. The static inflate and bind factories pass
 * the ordersummary_main_layout resource to the data binding library. The library creates the
 * concrete subclass and fills the view fields once, through the protected constructor.
 * setController is abstract so that the subclass can mark its bindings dirty and schedule a rebind
 * whenever the controller is replaced.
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
 * Holds the views of ordersummary_main_layout and the variables bound onto them.
 */
public abstract class OrdersummaryMainLayoutBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once by the constructor from a view that the library
   * found in the inflated tree, so callers can keep references for the binding's whole life.
   */
  @NonNull
  public final android.widget.FrameLayout ordersummaryCheckoutArea;

  @NonNull
  public final android.widget.Button ordersummaryCheckoutButton;

  @NonNull
  public final android.widget.Button ordersummaryDeliveryButton;

  @NonNull
  public final android.widget.LinearLayout ordersummaryDeliveryOptions;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView ordersummaryListview;

  @NonNull
  public final android.widget.ProgressBar ordersummaryLoading;

  @NonNull
  public final android.widget.Button ordersummaryPickupButton;

  @NonNull
  public final android.widget.Button ordersummaryReducedButton;

  /**
   * The subclass reads this field on each rebind. Write it only through setController, because
   * assigning it directly marks nothing dirty and the views keep showing the old state.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController mController;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for listeners that
   * the subclass registers with updateRegistration.
   */
  protected OrdersummaryMainLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout ordersummaryCheckoutArea,
      android.widget.Button ordersummaryCheckoutButton,
      android.widget.Button ordersummaryDeliveryButton,
      android.widget.LinearLayout ordersummaryDeliveryOptions,
      androidx.recyclerview.widget.RecyclerView ordersummaryListview,
      android.widget.ProgressBar ordersummaryLoading,
      android.widget.Button ordersummaryPickupButton,
      android.widget.Button ordersummaryReducedButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ordersummaryCheckoutArea = ordersummaryCheckoutArea;
    this.ordersummaryCheckoutButton = ordersummaryCheckoutButton;
    this.ordersummaryDeliveryButton = ordersummaryDeliveryButton;
    this.ordersummaryDeliveryOptions = ordersummaryDeliveryOptions;
    this.ordersummaryListview = ordersummaryListview;
    this.ordersummaryLoading = ordersummaryLoading;
    this.ordersummaryPickupButton = ordersummaryPickupButton;
    this.ordersummaryReducedButton = ordersummaryReducedButton;
  }

  /**
   * Implementations store the controller, set its dirty bit and request a rebind, so the views
   * change on a later pass rather than during this call.
   */
  public abstract void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller);

  /**
   * Returns the last controller passed to setController, or null if none has been set yet.
   */
  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController getController() {
    return mController;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated layout is added to
   * root as a child.
   */
  @NonNull
  public static OrdersummaryMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so layout parameters on the layout's root element are not resolved
   * against any container.
   */
  @NonNull
  public static OrdersummaryMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the given layout id and returns the binding the library creates for
    // it, cast to this type.
    return ViewDataBinding.<OrdersummaryMainLayoutBinding>inflateInternal(inflater, R.layout.ordersummary_main_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrdersummaryMainLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryMainLayoutBinding>inflateInternal(inflater, R.layout.ordersummary_main_layout, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from ordersummary_main_layout instead of inflating a
   * new one.
   */
  public static OrdersummaryMainLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryMainLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's mapper looks up the binding class from the layout id and the view's tag, then
    // casts the result to this type.
    return (OrdersummaryMainLayoutBinding)bind(component, view, R.layout.ordersummary_main_layout);
  }
}
