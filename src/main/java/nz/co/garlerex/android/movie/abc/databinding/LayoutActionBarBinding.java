/*
 * Exposes the toolbar of the action bar layout as a typed field, and provides static factories to
 * inflate that layout or attach to an inflated root. Overloads without a component argument pass
 * the default binding component on to the deprecated forms, which do the work through
 * ViewDataBinding with this layout's id. The subclass fills the toolbar field through the
 * protected constructor.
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
 * Holds the action bar layout that screens include to get their toolbar.
 */
public abstract class LayoutActionBarBinding extends ViewDataBinding {
  /**
   * Located by its view id when the layout is mapped, not by a binding tag.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  protected LayoutActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  /**
   * Pass attachToRoot false when the parent, such as a list or a fragment container, adds the view
   * itself.
   */
  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutActionBarBinding>inflateInternal(inflater, R.layout.layout_action_bar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutActionBarBinding>inflateInternal(inflater, R.layout.layout_action_bar, null, false, component);
  }

  /**
   * The view must be the root of this layout, and its binding is looked up or created with the
   * default component.
   */
  public static LayoutActionBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutActionBarBinding)bind(component, view, R.layout.layout_action_bar);
  }
}
