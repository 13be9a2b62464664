/*
 * Gives typed access to the views of the fragment_loyalty_message layout: the included action bar
 * binding, a ListView and the TextView shown for an empty message list. The static inflate and
 * bind methods all pass this layout's resource id to the data binding library. A concrete subclass
 * supplies the actual views through the protected constructor.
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
 * Holds the views of fragment_loyalty_message.
 */
public abstract class FragmentLoyaltyMessageBinding extends ViewDataBinding {
  /**
   * This is the binding of the included action bar layout rather than a view, so the action bar's
   * own views are reached through it.
   */
  @NonNull
  public final LayoutActionBarBinding actionBar;

  @NonNull
  public final android.widget.ListView list;

  @NonNull
  public final android.widget.TextView loyaltyMessagesEmptyView;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * sizes the superclass's table of observed fields.
   */
  protected FragmentLoyaltyMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActionBarBinding actionBar,
      android.widget.ListView list,
      android.widget.TextView loyaltyMessagesEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.list = list;
    this.loyaltyMessagesEmptyView = loyaltyMessagesEmptyView;
  }

  @NonNull
  public static FragmentLoyaltyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is never attached and its layout params are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentLoyaltyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyMessageBinding>inflateInternal(inflater, R.layout.fragment_loyalty_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyMessageBinding>inflateInternal(inflater, R.layout.fragment_loyalty_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one, and uses the
   * default component.
   */
  public static FragmentLoyaltyMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoyaltyMessageBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoyaltyMessageBinding)bind(component, view, R.layout.fragment_loyalty_message);
  }
}
