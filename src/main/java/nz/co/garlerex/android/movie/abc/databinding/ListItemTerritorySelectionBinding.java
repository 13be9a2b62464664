/*
 * Gives typed access to the views of the list_item_territory_selection layout: a radio button and
 * a title text view. The static inflate and bind factories all end in ViewDataBinding, passing
 * this layout's resource id. The library then builds the concrete binding, whose constructor fills
 * the final view fields. Callers get the views from those fields. No variables are declared, so
 * nothing is bound from data.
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
 * Holds the views of list_item_territory_selection.
 */
public abstract class ListItemTerritorySelectionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RadioButton radioButton;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Only subclasses call this. _localFieldCount tells the base class how many observable slots to
   * reserve. The views must already be cast from the array the subclass mapped.
   */
  protected ListItemTerritorySelectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.RadioButton radioButton,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.title = title;
  }

  @NonNull
  public static ListItemTerritorySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil, so callers never need to pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemTerritorySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
    // resolve the layout parameters of the layout's root element.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemTerritorySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate variant ends here. inflateInternal inflates
    // R.layout.list_item_territory_selection and returns the binding created for it.
    return ViewDataBinding.<ListItemTerritorySelectionBinding>inflateInternal(inflater, R.layout.list_item_territory_selection, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemTerritorySelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemTerritorySelectionBinding>inflateInternal(inflater, R.layout.list_item_territory_selection, null, false, component);
  }

  public static ListItemTerritorySelectionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemTerritorySelectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout, since the layout id decides which
    // binding the library builds.
    return (ListItemTerritorySelectionBinding)bind(component, view, R.layout.list_item_territory_selection);
  }
}
