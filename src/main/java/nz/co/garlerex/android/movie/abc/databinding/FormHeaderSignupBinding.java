/*
 * Exposes the title and caption text views of the form_header_signup layout. It also holds the
 * HeadingFormElement that the subclass binds onto them. setViewModel is abstract so the subclass
 * can flag the change and schedule a rebind. getViewModel returns the stored element, or null
 * before one is set. The inflate and bind overloads pass this layout's id to ViewDataBinding and
 * use the default component when none is given.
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
 * Holds the views of form_header_signup and the variables bound onto them.
 */
public abstract class FormHeaderSignupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView formHeaderCaption;

  @NonNull
  public final android.widget.TextView formHeaderTitle;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement mViewModel;

  protected FormHeaderSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView formHeaderCaption,
      android.widget.TextView formHeaderTitle) {
    // The subclass passes zero local fields, since it registers no observable values.
    super(_bindingComponent, _root, _localFieldCount);
    this.formHeaderCaption = formHeaderCaption;
    this.formHeaderTitle = formHeaderTitle;
  }

  /**
   * Implementations store the element, mark it dirty and request a rebind. A null element clears
   * both texts and hides the caption.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FormHeaderSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormHeaderSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormHeaderSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters. When it is true, the
    // inflated view is added to root.
    return ViewDataBinding.<FormHeaderSignupBinding>inflateInternal(inflater, R.layout.form_header_signup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FormHeaderSignupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FormHeaderSignupBinding>inflateInternal(inflater, R.layout.form_header_signup, null, false, component);
  }

  public static FormHeaderSignupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormHeaderSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of a form_header_signup layout, because the class
    // is chosen from that layout id.
    return (FormHeaderSignupBinding)bind(component, view, R.layout.form_header_signup);
  }
}
