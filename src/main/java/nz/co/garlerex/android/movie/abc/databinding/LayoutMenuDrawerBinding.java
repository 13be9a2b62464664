/*
 * Declares the menu drawer layout's ListView and its MenuDrawerViewModel variable, and leaves the
 * setter to the subclass. The inflate overloads end in inflateInternal with
 * R.layout.layout_menu_drawer. The bind overloads wrap a view already inflated from that layout,
 * using DataBindingUtil's default component when none is passed.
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
 * Holds the views of layout_menu_drawer and the variables bound onto them.
 */
public abstract class LayoutMenuDrawerBinding extends ViewDataBinding {
  /**
   * List found by id in the layout; this class only holds the reference.
   */
  @NonNull
  public final android.widget.ListView menuDrawerList;

  /**
   * Set through the subclass's setMenuDrawerViewModel; the getter may return null.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel mMenuDrawerViewModel;

  protected LayoutMenuDrawerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ListView menuDrawerList) {
    // _localFieldCount is the number of observable slots the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuDrawerList = menuDrawerList;
  }

  public abstract void setMenuDrawerViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel menuDrawerViewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.menudrawer.MenuDrawerViewModel getMenuDrawerViewModel() {
    return mMenuDrawerViewModel;
  }

  @NonNull
  public static LayoutMenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMenuDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutMenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutMenuDrawerBinding>inflateInternal(inflater, R.layout.layout_menu_drawer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutMenuDrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutMenuDrawerBinding>inflateInternal(inflater, R.layout.layout_menu_drawer, null, false, component);
  }

  public static LayoutMenuDrawerBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMenuDrawerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutMenuDrawerBinding)bind(component, view, R.layout.layout_menu_drawer);
  }
}
