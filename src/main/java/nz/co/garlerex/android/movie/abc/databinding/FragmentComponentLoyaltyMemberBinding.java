/*
 * Gives typed access to the fragment_component_loyalty_member layout. Its only exposed child is an
 * included action bar, which keeps its own binding. Every static factory ends in a ViewDataBinding
 * helper with this layout's resource id. The variants without a component argument pass
 * DataBindingUtil's default component, and bind wraps a view that has already been inflated.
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
 * Holds the views of fragment_component_loyalty_member.
 */
public abstract class FragmentComponentLoyaltyMemberBinding extends ViewDataBinding {
  /**
   * Binding of the included action bar layout; callers reach the action bar's views through it
   * rather than through this class.
   */
  @NonNull
  public final LayoutActionBarBinding actionBar;

  /**
   * The concrete subclass looks up the views before calling this; _localFieldCount sizes the table
   * of observables the binding can watch.
   */
  protected FragmentComponentLoyaltyMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActionBarBinding actionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
  }

  @NonNull
  public static FragmentComponentLoyaltyMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComponentLoyaltyMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComponentLoyaltyMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return ViewDataBinding.<FragmentComponentLoyaltyMemberBinding>inflateInternal(inflater, R.layout.fragment_component_loyalty_member, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentComponentLoyaltyMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the root view takes no layout parameters from a container.
    return ViewDataBinding.<FragmentComponentLoyaltyMemberBinding>inflateInternal(inflater, R.layout.fragment_component_loyalty_member, null, false, component);
  }

  public static FragmentComponentLoyaltyMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentLoyaltyMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout id picks this layout's binding class.
    return (FragmentComponentLoyaltyMemberBinding)bind(component, view, R.layout.fragment_component_loyalty_member);
  }
}
