/*
 * Exposes the views of the activity_login layout through typed final fields: its drawer layout,
 * content frame, progress bar, and the binding of the included menu drawer. It also provides
 * static inflate and bind entry points. Each inflate overload ends in inflateInternal with
 * R.layout.activity_login, and each bind overload ends in the ViewDataBinding bind helper.
 * Overloads without a component argument fill it in from DataBindingUtil.getDefaultComponent().
 * The fields are assigned once, by the protected constructor, which the concrete subclass calls
 * after it has located every view.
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
 * Holds the views of activity_login.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final androidx.drawerlayout.widget.DrawerLayout activityLoginDrawerLayout;

  @NonNull
  public final android.widget.FrameLayout contentFrame;

  /**
   * A binding object for the included menu drawer layout, not a view, so its views are reached
   * through this object.
   */
  @NonNull
  public final LayoutMenuDrawerBinding menuDrawerLayout;

  @NonNull
  public final android.widget.ProgressBar progressBar;

  /**
   * The three leading arguments go to ViewDataBinding unchanged; the view arguments must already
   * be resolved, because the fields are final and set only here.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.drawerlayout.widget.DrawerLayout activityLoginDrawerLayout,
      android.widget.FrameLayout contentFrame,
      LayoutMenuDrawerBinding menuDrawerLayout,
      android.widget.ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLoginDrawerLayout = activityLoginDrawerLayout;
    this.contentFrame = contentFrame;
    this.menuDrawerLayout = menuDrawerLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers that registered one through DataBindingUtil get it
    // without naming it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the fixed layout id, so the result always
    // describes activity_login.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root view is returned detached.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the ViewDataBinding helper returns the base type.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
