/*
 * Exposes the sessions_empty_container message and spinner views along with the
 * SessionsEmptyContainerModel bound to them. It also creates or attaches the concrete binding.
 * Each inflate overload ends in inflateInternal with the sessions_empty_container layout id, and
 * each bind overload passes that id to ViewDataBinding.bind. The overloads without a component use
 * DataBindingUtil's default one.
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
 * Holds the views of sessions_empty_container and the variables bound onto them.
 */
public abstract class SessionsEmptyContainerBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView emptyMessage;

  @NonNull
  public final android.widget.ProgressBar emptySpinner;

  /**
   * Written through setEmptyContainer in the subclass; getEmptyContainer returns it unchanged and
   * gives null until it is first set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.sessions.SessionsEmptyContainerModel mEmptyContainer;

  protected SessionsEmptyContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView emptyMessage,
      android.widget.ProgressBar emptySpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessage = emptyMessage;
    this.emptySpinner = emptySpinner;
  }

  public abstract void setEmptyContainer(@Nullable nz.co.garlerex.android.movie.abc.feature.sessions.SessionsEmptyContainerModel emptyContainer);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.sessions.SessionsEmptyContainerModel getEmptyContainer() {
    return mEmptyContainer;
  }

  @NonNull
  public static SessionsEmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SessionsEmptyContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SessionsEmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is built; the type argument only types the result.
    return ViewDataBinding.<SessionsEmptyContainerBinding>inflateInternal(inflater, R.layout.sessions_empty_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SessionsEmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root and false attach return the inflated view detached.
    return ViewDataBinding.<SessionsEmptyContainerBinding>inflateInternal(inflater, R.layout.sessions_empty_container, null, false, component);
  }

  public static SessionsEmptyContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SessionsEmptyContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type, so the view must come from sessions_empty_container.
    return (SessionsEmptyContainerBinding)bind(component, view, R.layout.sessions_empty_container);
  }
}
