/*
 * Exposes the session header row's attributes container as a public field and holds a
 * SessionHeaderRowViewModel for a subclass to bind. Every static inflate and bind method ends in
 * ViewDataBinding with R.layout.session_header_row_view. Callers then pass the view model through
 * setViewModel.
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
 * Holds the views of session_header_row_view and the variables bound onto them.
 */
public abstract class SessionHeaderRowViewBinding extends ViewDataBinding {
  /**
   * This is the only view exposed here; the subclass keeps the title and details text views as
   * private fields.
   */
  @NonNull
  public final android.widget.LinearLayout attributesContainer;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel mViewModel;

  protected SessionHeaderRowViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout attributesContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attributesContainer = attributesContainer;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.sessions.models.SessionHeaderRowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, the root only supplies layout
   * parameters.
   */
  @NonNull
  public static SessionHeaderRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SessionHeaderRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The two overloads that take a component are marked deprecated, and both call inflateInternal
   * with this layout.
   */
  @NonNull
  @Deprecated
  public static SessionHeaderRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SessionHeaderRowViewBinding>inflateInternal(inflater, R.layout.session_header_row_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SessionHeaderRowViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SessionHeaderRowViewBinding>inflateInternal(inflater, R.layout.session_header_row_view, null, false, component);
  }

  /**
   * Use this for an already inflated view of this layout. The cast in the two-argument form
   * assumes the layout matches.
   */
  public static SessionHeaderRowViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionHeaderRowViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (SessionHeaderRowViewBinding)bind(component, view, R.layout.session_header_row_view);
  }
}
