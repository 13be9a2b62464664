/*
 * Declares typed access to the fragment_loyalty_update_form layout: the included action bar and
 * retry bindings, the form element RecyclerView, a progress bar, the submit button and a bindable
 * UpdateMemberDetailsViewModel. Callers inflate or bind through the static methods, which pass
 * this layout's id to the data binding library. They then supply the view model with setViewModel,
 * which the subclass implements and uses to drive every view update.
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
 * Holds the views of fragment_loyalty_update_form and the variables bound onto them.
 */
public abstract class FragmentLoyaltyUpdateFormBinding extends ViewDataBinding {
  @NonNull
  public final LayoutActionBarBinding actionBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView formElementList;

  @NonNull
  public final android.widget.ProgressBar formProgress;

  /**
   * This is the binding of the included retry layout; the subclass wires its retry button.
   */
  @NonNull
  public final LayoutRetryBinding formRetry;

  @NonNull
  public final android.widget.Button submitButton;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it as is.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel mViewModel;

  /**
   * Subclasses pass views already located in the inflated tree; _localFieldCount sizes the
   * superclass's table of observed fields.
   */
  protected FragmentLoyaltyUpdateFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActionBarBinding actionBar,
      androidx.recyclerview.widget.RecyclerView formElementList,
      android.widget.ProgressBar formProgress,
      LayoutRetryBinding formRetry,
      android.widget.Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.formElementList = formElementList;
    this.formProgress = formProgress;
    this.formRetry = formRetry;
    this.submitButton = submitButton;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind; passing null sends
   * the views back to their empty state.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.loyalty.updatemember.UpdateMemberDetailsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component; when attachToRoot is true, the inflated root is added to root.
   */
  @NonNull
  public static FragmentLoyaltyUpdateFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoyaltyUpdateFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyUpdateFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyUpdateFormBinding>inflateInternal(inflater, R.layout.fragment_loyalty_update_form, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyUpdateFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyUpdateFormBinding>inflateInternal(inflater, R.layout.fragment_loyalty_update_form, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new tree.
   */
  public static FragmentLoyaltyUpdateFormBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoyaltyUpdateFormBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoyaltyUpdateFormBinding)bind(component, view, R.layout.fragment_loyalty_update_form);
  }
}
