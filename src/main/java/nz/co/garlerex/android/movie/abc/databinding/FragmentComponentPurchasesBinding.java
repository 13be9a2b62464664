/*
 * Gives typed access to the fragment_component_purchases layout, which exposes a tab layout and a
 * view pager and binds no variables. The static factories pass this layout's resource id to the
 * ViewDataBinding helpers. Overloads without a component argument substitute DataBindingUtil's
 * default component, and bind wraps a view that is already inflated.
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
 * Holds the views of fragment_component_purchases.
 */
public abstract class FragmentComponentPurchasesBinding extends ViewDataBinding {
  /**
   * Found by the view id tab_layout; this layout binds no data to it, so its tabs come from code
   * outside the binding.
   */
  @NonNull
  public final com.google.android.material.tabs.TabLayout tabLayout;

  /**
   * Found by the view id view_pager; like the tab layout, it is only looked up and never given
   * bound values.
   */
  @NonNull
  public final androidx.viewpager.widget.ViewPager viewPager;

  /**
   * Receives both views already looked up; _localFieldCount is the number of observables the
   * subclass watches.
   */
  protected FragmentComponentPurchasesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.viewpager.widget.ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentComponentPurchasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComponentPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComponentPurchasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters for the new view.
    return ViewDataBinding.<FragmentComponentPurchasesBinding>inflateInternal(inflater, R.layout.fragment_component_purchases, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentComponentPurchasesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent, the root view gets no layout parameters from a container.
    return ViewDataBinding.<FragmentComponentPurchasesBinding>inflateInternal(inflater, R.layout.fragment_component_purchases, null, false, component);
  }

  public static FragmentComponentPurchasesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentPurchasesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id selects this layout's binding class.
    return (FragmentComponentPurchasesBinding)bind(component, view, R.layout.fragment_component_purchases);
  }
}
