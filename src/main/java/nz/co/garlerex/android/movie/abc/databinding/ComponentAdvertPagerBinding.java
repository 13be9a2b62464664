/*
 * Exposes the ViewPager and TabLayout of the component_advert_pager layout, with no bound
 * variables. The inflate overloads build the tree through ViewDataBinding.inflateInternal, and
 * bind wraps an existing one. Pages and tabs are left for callers to attach through the two public
 * fields.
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
 * Holds the views of component_advert_pager.
 */
public abstract class ComponentAdvertPagerBinding extends ViewDataBinding {
  @NonNull
  public final androidx.viewpager.widget.ViewPager advertPager;

  @NonNull
  public final com.google.android.material.tabs.TabLayout advertPagerCircles;

  /**
   * Stores the pager and tab views found by the subclass. _localFieldCount goes straight to the
   * base class.
   */
  protected ComponentAdvertPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.viewpager.widget.ViewPager advertPager,
      com.google.android.material.tabs.TabLayout advertPagerCircles) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advertPager = advertPager;
    this.advertPagerCircles = advertPagerCircles;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the caller adds the returned root
   * itself.
   */
  @NonNull
  public static ComponentAdvertPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ComponentAdvertPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComponentAdvertPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComponentAdvertPagerBinding>inflateInternal(inflater, R.layout.component_advert_pager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ComponentAdvertPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ComponentAdvertPagerBinding>inflateInternal(inflater, R.layout.component_advert_pager, null, false, component);
  }

  /**
   * Wraps a tree whose root came from component_advert_pager, and casts the result to this type.
   */
  public static ComponentAdvertPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ComponentAdvertPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComponentAdvertPagerBinding)bind(component, view, R.layout.component_advert_pager);
  }
}
