/*
 * Gives typed access to the title and caption text views of the form_header_update layout and
 * holds the heading element they show. Every inflate and bind factory ends in a ViewDataBinding
 * call with that layout id, which builds the concrete subclass. The caller then passes a model to
 * setViewModel, which the subclass implements to schedule a view update, and getViewModel returns
 * the stored field.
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
 * Holds the views of form_header_update and the variables bound onto them.
 */
public abstract class FormHeaderUpdateBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView formHeaderCaption;

  @NonNull
  public final android.widget.TextView formHeaderTitle;

  /**
   * Set only through setViewModel in the subclass; it stays null until then, and getViewModel
   * hands it back as is.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement mViewModel;

  protected FormHeaderUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView formHeaderCaption,
      android.widget.TextView formHeaderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formHeaderCaption = formHeaderCaption;
    this.formHeaderTitle = formHeaderTitle;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements.HeadingFormElement getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FormHeaderUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a root and attachToRoot false, LayoutInflater uses that parent only to build the layout
    // params, and the view is left unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FormHeaderUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // view group itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FormHeaderUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FormHeaderUpdateBinding>inflateInternal(inflater, R.layout.form_header_update, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FormHeaderUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FormHeaderUpdateBinding>inflateInternal(inflater, R.layout.form_header_update, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from form_header_update rather than inflating a new one.
   */
  public static FormHeaderUpdateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FormHeaderUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    return (FormHeaderUpdateBinding)bind(component, view, R.layout.form_header_update);
  }
}
