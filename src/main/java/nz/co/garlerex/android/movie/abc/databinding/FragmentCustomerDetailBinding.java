/*
 * Exposes the views of fragment_customer_detail as final fields. These are a summary block with a
 * full name and an edit button, a form of four text fields each paired with an error label, a save
 * button, and the included timer badge. The view model is held in mViewModel. It is read through
 * getViewModel and written through the abstract setViewModel, whose implementation also schedules
 * a rebind. Static inflate and bind overloads route to ViewDataBinding with the
 * fragment_customer_detail layout id, so callers get the concrete binding for that layout.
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
 * Holds the views of fragment_customer_detail and the variables bound onto them.
 */
public abstract class FragmentCustomerDetailBinding extends ViewDataBinding {
  /**
   * Once a view model is set, a tap calls its edit method.
   */
  @NonNull
  public final android.widget.Button customerEditButton;

  /**
   * Shown or hidden by the model's isEmailVisible, and each edit is written back through setEmail.
   */
  @NonNull
  public final android.widget.EditText customerEmail;

  /**
   * Shows the model's getEmailError text; the other three *Error labels follow the same pattern
   * for their fields.
   */
  @NonNull
  public final android.widget.TextView customerEmailError;

  @NonNull
  public final android.widget.EditText customerFirstName;

  @NonNull
  public final android.widget.TextView customerFirstNameError;

  /**
   * Holds the four editable fields; its visibility is always the opposite of customerSummary's.
   */
  @NonNull
  public final android.widget.LinearLayout customerForm;

  /**
   * Shows the model's full name, or the enter-details action text when no full name is stored.
   */
  @NonNull
  public final android.widget.TextView customerFullName;

  @NonNull
  public final android.widget.EditText customerLastName;

  @NonNull
  public final android.widget.TextView customerLastNameError;

  @NonNull
  public final android.widget.EditText customerPhone;

  @NonNull
  public final android.widget.TextView customerPhoneError;

  /**
   * Enabled only while the model's validated flag reads true; a tap calls save.
   */
  @NonNull
  public final android.widget.Button customerSaveButton;

  @NonNull
  public final android.widget.LinearLayout customerSummary;

  /**
   * The timer badge include, which is rebound on every pass of this binding.
   */
  @NonNull
  public final LayoutBadgeBinding timerBinding;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel mViewModel;

  /**
   * Subclasses pass fourteen views taken from the inflated hierarchy; _localFieldCount sizes the
   * table of observed fields.
   */
  protected FragmentCustomerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button customerEditButton,
      android.widget.EditText customerEmail,
      android.widget.TextView customerEmailError,
      android.widget.EditText customerFirstName,
      android.widget.TextView customerFirstNameError,
      android.widget.LinearLayout customerForm,
      android.widget.TextView customerFullName,
      android.widget.EditText customerLastName,
      android.widget.TextView customerLastNameError,
      android.widget.EditText customerPhone,
      android.widget.TextView customerPhoneError,
      android.widget.Button customerSaveButton,
      android.widget.LinearLayout customerSummary,
      LayoutBadgeBinding timerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customerEditButton = customerEditButton;
    this.customerEmail = customerEmail;
    this.customerEmailError = customerEmailError;
    this.customerFirstName = customerFirstName;
    this.customerFirstNameError = customerFirstNameError;
    this.customerForm = customerForm;
    this.customerFullName = customerFullName;
    this.customerLastName = customerLastName;
    this.customerLastNameError = customerLastNameError;
    this.customerPhone = customerPhone;
    this.customerPhoneError = customerPhoneError;
    this.customerSaveButton = customerSaveButton;
    this.customerSummary = customerSummary;
    this.timerBinding = timerBinding;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind. A null model is accepted:
   * it clears the listeners and disables save, but leaves the field texts as they were.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel);

  /**
   * Returns the last model given to setViewModel, or null before one is set.
   */
  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. When attachToRoot is true the new hierarchy is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component unchanged to inflateInternal along with this layout's id.
   */
  @NonNull
  @Deprecated
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerDetailBinding>inflateInternal(inflater, R.layout.fragment_customer_detail, root, attachToRoot, component);
  }

  /**
   * Same as above, with no parent and no attach.
   */
  @NonNull
  @Deprecated
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerDetailBinding>inflateInternal(inflater, R.layout.fragment_customer_detail, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentCustomerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view came from this layout, because bind resolves the binding
   * class by this layout id.
   */
  @Deprecated
  public static FragmentCustomerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCustomerDetailBinding)bind(component, view, R.layout.fragment_customer_detail);
  }
}
