/*
 * Declares the nine typed view fields of fragment_get_help and a GetHelpViewModel slot, and leaves
 * the binding logic to a concrete subclass. The title icon and text, the message, the list of help
 * methods, the ongoing-request texts, the comment input and the two buttons are all final fields,
 * so callers can reach those views directly. Every inflate and bind factory resolves to
 * R.layout.fragment_get_help. Those without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
 * Holds the views of fragment_get_help and the variables bound onto them.
 */
public abstract class FragmentGetHelpBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button confirmButton;

  @NonNull
  public final android.widget.Button dismissButton;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView helpMethods;

  @NonNull
  public final android.widget.EditText inputComments;

  @NonNull
  public final android.widget.TextView message;

  @NonNull
  public final android.widget.TextView ongoingDescription;

  @NonNull
  public final android.widget.TextView ongoingTitle;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.ImageView titleIcon;

  /**
   * Protected so only the subclass writes it. getViewModel returns whatever was last set, which
   * may be null.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel mViewModel;

  /**
   * The parameters are ordered alphabetically by field, not in layout order, so the subclass must
   * cast each bindings slot to the matching parameter.
   */
  protected FragmentGetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button confirmButton,
      android.widget.Button dismissButton,
      androidx.recyclerview.widget.RecyclerView helpMethods,
      android.widget.EditText inputComments,
      android.widget.TextView message,
      android.widget.TextView ongoingDescription,
      android.widget.TextView ongoingTitle,
      android.widget.TextView title,
      android.widget.ImageView titleIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.dismissButton = dismissButton;
    this.helpMethods = helpMethods;
    this.inputComments = inputComments;
    this.message = message;
    this.ongoingDescription = ongoingDescription;
    this.ongoingTitle = ongoingTitle;
    this.title = title;
    this.titleIcon = titleIcon;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The three-argument form fills in the default component and defers to the four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here with R.layout.fragment_get_help, so a change of layout is made in
    // these two calls.
    return ViewDataBinding.<FragmentGetHelpBinding>inflateInternal(inflater, R.layout.fragment_get_help, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach are passed, so the returned root carries no layout parameters taken
    // from a parent.
    return ViewDataBinding.<FragmentGetHelpBinding>inflateInternal(inflater, R.layout.fragment_get_help, null, false, component);
  }

  public static FragmentGetHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetHelpBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the given view having been inflated from fragment_get_help.
    return (FragmentGetHelpBinding)bind(component, view, R.layout.fragment_get_help);
  }
}
