/*
 * Declares the button container and view-model variable of the floating button bar layout, and
 * leaves setViewModel to the subclass that builds the buttons. Every static inflate overload ends
 * in inflateInternal with R.layout.layout_floating_button_bar_view. The bind overloads wrap a view
 * already inflated from that layout. Overloads that take no component pass DataBindingUtil's
 * default one.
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
 * Holds the views of layout_floating_button_bar_view and the variables bound onto them.
 */
public abstract class LayoutFloatingButtonBarViewBinding extends ViewDataBinding {
  /**
   * Container that the subclass empties and refills with one button per model on every rebind.
   */
  @NonNull
  public final android.widget.LinearLayout floatingButtons;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns it unchanged, possibly
   * null.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel mViewModel;

  protected LayoutFloatingButtonBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout floatingButtons) {
    // _localFieldCount is the number of observable slots the subclass watches; here it passes 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.floatingButtons = floatingButtons;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.common.floatingbottombar.IFloatingButtonBarViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutFloatingButtonBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFloatingButtonBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFloatingButtonBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding, cast to this type.
    return ViewDataBinding.<LayoutFloatingButtonBarViewBinding>inflateInternal(inflater, R.layout.layout_floating_button_bar_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFloatingButtonBarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent's layout params are applied to
    // the root.
    return ViewDataBinding.<LayoutFloatingButtonBarViewBinding>inflateInternal(inflater, R.layout.layout_floating_button_bar_view, null, false, component);
  }

  public static LayoutFloatingButtonBarViewBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFloatingButtonBarViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFloatingButtonBarViewBinding)bind(component, view, R.layout.layout_floating_button_bar_view);
  }
}
