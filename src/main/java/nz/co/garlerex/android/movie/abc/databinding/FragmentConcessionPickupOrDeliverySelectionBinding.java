/*
 * Exposes the badge include and the delivery options list of the
 * fragment_concession_pickup_or_delivery_selection layout as final fields. It also offers static
 * factories that either inflate that layout or bind a view that is already inflated. Every inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with the same layout id, so
 * the data binding library's mapper for that id picks the concrete subclass returned.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Holds the views of fragment_concession_pickup_or_delivery_selection.
 */
public abstract class FragmentConcessionPickupOrDeliverySelectionBinding extends ViewDataBinding {
  /**
   * The included badge layout comes through as its own binding object, so its views and bindings
   * are reached through this field rather than as plain views.
   */
  @NonNull
  public final LayoutBadgeBinding badge;

  /**
   * Held only as a view reference; this binding sets no data on it.
   */
  @NonNull
  public final nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListView deliveryOptionsList;

  /**
   * Subclasses pass in the views they pulled out of the inflated hierarchy. _localFieldCount sizes
   * the base class's table of observed fields, and this layout's implementation passes zero.
   */
  protected FragmentConcessionPickupOrDeliverySelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBadgeBinding badge,
      nz.co.garlerex.android.movie.abc.feature.concessions.listoptions.SelectionItemListView deliveryOptionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.deliveryOptionsList = deliveryOptionsList;
  }

  /**
   * Uses the default component. When attachToRoot is true the new hierarchy is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentConcessionPickupOrDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, by way of the two-argument overload.
   */
  @NonNull
  public static FragmentConcessionPickupOrDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's binding component through unchanged to inflateInternal together with this
   * layout's id.
   */
  @NonNull
  @Deprecated
  public static FragmentConcessionPickupOrDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentConcessionPickupOrDeliverySelectionBinding>inflateInternal(inflater, R.layout.fragment_concession_pickup_or_delivery_selection, root, attachToRoot, component);
  }

  /**
   * Same as the overload above, but fixed to no parent and no attach.
   */
  @NonNull
  @Deprecated
  public static FragmentConcessionPickupOrDeliverySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentConcessionPickupOrDeliverySelectionBinding>inflateInternal(inflater, R.layout.fragment_concession_pickup_or_delivery_selection, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentConcessionPickupOrDeliverySelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view came from this layout, because bind looks up the binding
   * class by the layout id given here.
   */
  @Deprecated
  public static FragmentConcessionPickupOrDeliverySelectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentConcessionPickupOrDeliverySelectionBinding)bind(component, view, R.layout.fragment_concession_pickup_or_delivery_selection);
  }
}
