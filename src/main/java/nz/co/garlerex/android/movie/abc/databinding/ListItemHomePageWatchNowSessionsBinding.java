/*
 * Declares the binding for a home page row that holds one RecyclerView of recommended watch-now
 * sessions. It has no bindable variables, so callers work with the list directly through
 * recommendedWatchnowSessionList. Static factories inflate list_item_home_page_watch_now_sessions
 * or wrap an existing view.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Holds the views of list_item_home_page_watch_now_sessions.
 */
public abstract class ListItemHomePageWatchNowSessionsBinding extends ViewDataBinding {
  /**
   * This class binds no data into the list; callers configure it themselves.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recommendedWatchnowSessionList;

  /**
   * _localFieldCount comes from the subclass, and the list view is stored exactly as passed.
   */
  protected ListItemHomePageWatchNowSessionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recommendedWatchnowSessionList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendedWatchnowSessionList = recommendedWatchnowSessionList;
  }

  /**
   * Inflates under root with the default component; with attachToRoot false, the row gets root's
   * layout params without being added to it.
   */
  @NonNull
  public static ListItemHomePageWatchNowSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemHomePageWatchNowSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemHomePageWatchNowSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemHomePageWatchNowSessionsBinding>inflateInternal(inflater, R.layout.list_item_home_page_watch_now_sessions, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemHomePageWatchNowSessionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemHomePageWatchNowSessionsBinding>inflateInternal(inflater, R.layout.list_item_home_page_watch_now_sessions, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new one.
   */
  public static ListItemHomePageWatchNowSessionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemHomePageWatchNowSessionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from list_item_home_page_watch_now_sessions.
    return (ListItemHomePageWatchNowSessionsBinding)bind(component, view, R.layout.list_item_home_page_watch_now_sessions);
  }
}
