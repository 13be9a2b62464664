/*
 * Exposes the single text view of a help grid item together with the view model whose state is
 * bound onto it. The model is held in a protected field that only the subclass's setter writes,
 * and the getter just returns it, so it is null until a model is set. The static factories inflate
 * the layout or attach to an existing root. The forms without a component argument supply the
 * default one before reaching the deprecated forms, which call ViewDataBinding with this layout's
 * id.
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
 * Holds the view of get_help_grid_item and the help topic bound onto it.
 */
public abstract class GetHelpGridItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView textViewHelpTopic;

  /**
   * Marked bindable so a property change notice can be raised when a new model is set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpGridItemViewModel mViewModel;

  /**
   * The local field count passed through here must cover every observable the subclass registers,
   * since registrations are indexed by it.
   */
  protected GetHelpGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textViewHelpTopic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textViewHelpTopic = textViewHelpTopic;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Passing null clears the
   * text, removes the activated state and restores full opacity on the next pass.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpGridItemViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpGridItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GetHelpGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GetHelpGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GetHelpGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GetHelpGridItemBinding>inflateInternal(inflater, R.layout.get_help_grid_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static GetHelpGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GetHelpGridItemBinding>inflateInternal(inflater, R.layout.get_help_grid_item, null, false, component);
  }

  public static GetHelpGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetHelpGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (GetHelpGridItemBinding)bind(component, view, R.layout.get_help_grid_item);
  }
}
