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
  public final androidx.recyclerview.widget.RecyclerView helpMethods;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel mViewModel;

  protected FragmentGetHelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView helpMethods) {
    super(_bindingComponent, _root, _localFieldCount);
    this.helpMethods = helpMethods;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.gethelp.GetHelpViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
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
    return ViewDataBinding.<FragmentGetHelpBinding>inflateInternal(inflater, R.layout.fragment_get_help, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentGetHelpBinding>inflateInternal(inflater, R.layout.fragment_get_help, null, false, component);
  }

  public static FragmentGetHelpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGetHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGetHelpBinding)bind(component, view, R.layout.fragment_get_help);
  }
}
