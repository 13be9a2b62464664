/*
 * Exposes the loyalty login layout's views as typed fields and holds the one bindable variable, a
 * LoyaltyLoginViewModel, which the concrete subclass applies to them. Callers inflate or bind the
 * layout through the static factories and then call setViewModel. When no component is given, the
 * factories use DataBindingUtil's default before routing through inflateInternal or the base bind.
 * getViewModel returns whatever was last set, possibly null.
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
 * Holds the views of fragment_component_loyalty_login and the variables bound onto them.
 */
public abstract class FragmentComponentLoyaltyLoginBinding extends ViewDataBinding {
  /**
   * The subclass hides this view unless the view model reports forgot password as available.
   */
  @NonNull
  public final android.widget.TextView forgotPassword;

  @NonNull
  public final android.widget.LinearLayout forgotPasswordSignupContainer;

  /**
   * The subclass enables this button only while the view model's form-valid flag is true.
   */
  @NonNull
  public final android.widget.Button loginButton;

  @NonNull
  public final android.widget.FrameLayout loginButtonContainer;

  @NonNull
  public final android.widget.TextView loginDescription;

  /**
   * Bound two-way by the subclass: the shown text comes from the view model, and each edit is
   * written back to it.
   */
  @NonNull
  public final android.widget.EditText loginPassword;

  /**
   * The subclass binds nothing to this spinner.
   */
  @NonNull
  public final android.widget.ProgressBar loginSpinner;

  @NonNull
  public final android.widget.TextView loginTitle;

  @NonNull
  public final android.widget.EditText loginUsername;

  /**
   * Root view of the layout; the subclass takes it from slot 0.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout loyaltyLoginContainer;

  @NonNull
  public final android.widget.TextView signUp;

  /**
   * Written by setViewModel in the subclass and null until then; the bindings treat null as having
   * no data.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModel mViewModel;

  /**
   * The subclass passes views in field order; _localFieldCount sets how many observer slots the
   * base class reserves.
   */
  protected FragmentComponentLoyaltyLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView forgotPassword,
      android.widget.LinearLayout forgotPasswordSignupContainer,
      android.widget.Button loginButton,
      android.widget.FrameLayout loginButtonContainer,
      android.widget.TextView loginDescription,
      android.widget.EditText loginPassword,
      android.widget.ProgressBar loginSpinner,
      android.widget.TextView loginTitle,
      android.widget.EditText loginUsername,
      androidx.constraintlayout.widget.ConstraintLayout loyaltyLoginContainer,
      android.widget.TextView signUp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPassword = forgotPassword;
    this.forgotPasswordSignupContainer = forgotPasswordSignupContainer;
    this.loginButton = loginButton;
    this.loginButtonContainer = loginButtonContainer;
    this.loginDescription = loginDescription;
    this.loginPassword = loginPassword;
    this.loginSpinner = loginSpinner;
    this.loginTitle = loginTitle;
    this.loginUsername = loginUsername;
    this.loyaltyLoginContainer = loyaltyLoginContainer;
    this.signUp = signUp;
  }

  /**
   * The subclass implementation stores the model, marks it dirty, and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentComponentLoyaltyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentComponentLoyaltyLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComponentLoyaltyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end in inflateInternal with the loyalty login layout id.
    return ViewDataBinding.<FragmentComponentLoyaltyLoginBinding>inflateInternal(inflater, R.layout.fragment_component_loyalty_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentComponentLoyaltyLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentComponentLoyaltyLoginBinding>inflateInternal(inflater, R.layout.fragment_component_loyalty_login, null, false, component);
  }

  public static FragmentComponentLoyaltyLoginBinding bind(@NonNull View view) {
    // The returned binding has no view model until setViewModel is called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComponentLoyaltyLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so the result is cast.
    return (FragmentComponentLoyaltyLoginBinding)bind(component, view, R.layout.fragment_component_loyalty_login);
  }
}
