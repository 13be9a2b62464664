/*
 * Gives typed access to the views of loyaltydetails_main: an included action bar binding, a
 * progress bar and the main RecyclerView. The static inflate and bind factories pass this layout's
 * id to ViewDataBinding, which builds the concrete subclass. No variables are declared, so callers
 * drive these views themselves through the fields.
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
 * Holds the views of loyaltydetails_main.
 */
public abstract class LoyaltydetailsMainBinding extends ViewDataBinding {
  /**
   * Binding of the included layout_action_bar layout. Its views are reached through it.
   */
  @NonNull
  public final LayoutActionBarBinding actionBar;

  @NonNull
  public final android.widget.ProgressBar loyaltydetailsProgress;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mainList;

  /**
   * Only subclasses build this, passing the observable slot count and the views already cast from
   * the mapped array.
   */
  protected LoyaltydetailsMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActionBarBinding actionBar,
      android.widget.ProgressBar loyaltydetailsProgress,
      androidx.recyclerview.widget.RecyclerView mainList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.loyaltydetailsProgress = loyaltydetailsProgress;
    this.mainList = mainList;
  }

  @NonNull
  public static LoyaltydetailsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component so plain callers can skip it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoyaltydetailsMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root element's layout parameters are
    // not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoyaltydetailsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here, where inflateInternal inflates R.layout.loyaltydetails_main.
    return ViewDataBinding.<LoyaltydetailsMainBinding>inflateInternal(inflater, R.layout.loyaltydetails_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoyaltydetailsMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LoyaltydetailsMainBinding>inflateInternal(inflater, R.layout.loyaltydetails_main, null, false, component);
  }

  public static LoyaltydetailsMainBinding bind(@NonNull View view) {
    // Wraps an inflated view of this layout instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoyaltydetailsMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from this layout, because the layout id chooses the binding
    // class.
    return (LoyaltydetailsMainBinding)bind(component, view, R.layout.loyaltydetails_main);
  }
}
