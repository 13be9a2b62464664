/*
 * Exposes the text field and its surrounding Material input layout from the form_date layout. It
 * also holds the DateFormElement that the subclass binds onto them. setViewModel is abstract so
 * the subclass can flag the change and schedule a rebind. getViewModel returns the stored element,
 * or null before one is set. The inflate and bind overloads pass this layout's id to
 * ViewDataBinding and use the default component when none is given.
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
 * Holds the views of form_date and the variables bound onto them.
 */
public abstract class FormDateBinding extends ViewDataBinding {
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText formEntryEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout formEntryLayout;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement mViewModel;

  protected FormDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.textfield.TextInputEditText formEntryEditText,
      com.google.android.material.textfield.TextInputLayout formEntryLayout) {
    // _localFieldCount is the number of observable slots. The subclass passes 5, one for each
    // watched field of the element.
    super(_bindingComponent, _root, _localFieldCount);
    this.formEntryEditText = formEntryEditText;
    this.formEntryLayout = formEntryLayout;
  }

  /**
   * Implementations flag the change and request a rebind. A null element leaves the field enabled
   * and empty, with no click handler.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.DateFormElement getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated view is added to root.
    return ViewDataBinding.<FormDateBinding>inflateInternal(inflater, R.layout.form_date, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FormDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FormDateBinding>inflateInternal(inflater, R.layout.form_date, null, false, component);
  }

  public static FormDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormDateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a form_date layout, because the class is chosen
    // from that layout id.
    return (FormDateBinding)bind(component, view, R.layout.form_date);
  }
}
