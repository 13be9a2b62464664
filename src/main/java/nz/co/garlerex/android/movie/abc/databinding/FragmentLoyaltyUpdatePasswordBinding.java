/*
 * Declares typed access to the fragment_loyalty_update_password layout: the included action bar
 * binding, the RecyclerView of form elements, a progress bar, the submit button and a bindable
 * UpdateMemberPasswordViewModel. The static inflate and bind methods hand this layout's id to the
 * data binding library. Callers then set the view model through the abstract setter, which the
 * subclass uses to drive the views.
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
 * Holds the views of fragment_loyalty_update_password and the variables bound onto them.
 */
public abstract class FragmentLoyaltyUpdatePasswordBinding extends ViewDataBinding {
  @NonNull
  public final LayoutActionBarBinding actionBar;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView formElementList;

  @NonNull
  public final android.widget.ProgressBar formProgress;

  @NonNull
  public final android.widget.Button submitButton;

  /**
   * Null until setViewModel supplies one, and getViewModel returns it unchanged.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel mViewModel;

  /**
   * Subclasses pass the views already located in the inflated tree; _localFieldCount sizes the
   * superclass's table of observed fields.
   */
  protected FragmentLoyaltyUpdatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActionBarBinding actionBar,
      androidx.recyclerview.widget.RecyclerView formElementList,
      android.widget.ProgressBar formProgress,
      android.widget.Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.formElementList = formElementList;
    this.formProgress = formProgress;
    this.submitButton = submitButton;
  }

  /**
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.loyalty.updatepassword.UpdateMemberPasswordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoyaltyUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is detached and its layout params are not resolved
   * against a container.
   */
  @NonNull
  public static FragmentLoyaltyUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_loyalty_update_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoyaltyUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoyaltyUpdatePasswordBinding>inflateInternal(inflater, R.layout.fragment_loyalty_update_password, null, false, component);
  }

  /**
   * Looks up or creates the binding for an existing view of this layout, using the default
   * component.
   */
  public static FragmentLoyaltyUpdatePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoyaltyUpdatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLoyaltyUpdatePasswordBinding)bind(component, view, R.layout.fragment_loyalty_update_password);
  }
}
