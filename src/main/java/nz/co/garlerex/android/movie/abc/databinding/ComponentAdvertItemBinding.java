/*
 * Exposes the ImageView of the component_advert_item layout, with no bound variables. The inflate
 * overloads create the tree through ViewDataBinding.inflateInternal, and bind wraps an existing
 * one.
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
 * Holds the views of component_advert_item.
 */
public abstract class ComponentAdvertItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView advertPagerItemImage;

  /**
   * Takes the image view found by the subclass. _localFieldCount is passed straight to the base
   * class.
   */
  protected ComponentAdvertItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView advertPagerItemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertPagerItemImage = advertPagerItemImage;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the returned root is not added to
   * root.
   */
  @NonNull
  public static ComponentAdvertItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentAdvertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentAdvertItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentAdvertItemBinding>inflateInternal(inflater, R.layout.component_advert_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentAdvertItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentAdvertItemBinding>inflateInternal(inflater, R.layout.component_advert_item, null, false, component);
  }

  /**
   * Wraps an existing tree whose root came from component_advert_item, and casts the result to
   * this type.
   */
  public static ComponentAdvertItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentAdvertItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentAdvertItemBinding)bind(component, view, R.layout.component_advert_item);
  }
}
