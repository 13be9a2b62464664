/*
 * Declares the retry layout's button and container and a boxed Boolean that decides whether the
 * container shows, and leaves the setter to the subclass. The inflate overloads end in
 * inflateInternal with R.layout.layout_retry. The bind overloads wrap an existing view, using
 * DataBindingUtil's default component when none is given.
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
 * Holds the views of layout_retry and the variables bound onto them.
 */
public abstract class LayoutRetryBinding extends ViewDataBinding {
  /**
   * Button mapped by the retry_button id.
   */
  @NonNull
  public final android.widget.Button retryButton;

  /**
   * Root of the layout; its visibility follows the visible variable.
   */
  @NonNull
  public final android.widget.LinearLayout retryContainer;

  /**
   * Boxed, so it can be null; the subclass treats null as false.
   */
  @Bindable
  protected java.lang.Boolean mVisible;

  protected LayoutRetryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button retryButton,
      android.widget.LinearLayout retryContainer) {
    // _localFieldCount is the number of observable slots the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.retryButton = retryButton;
    this.retryContainer = retryContainer;
  }

  public abstract void setVisible(@Nullable java.lang.Boolean visible);

  @Nullable
  public java.lang.Boolean getVisible() {
    return mVisible;
  }

  @NonNull
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRetryBinding>inflateInternal(inflater, R.layout.layout_retry, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutRetryBinding>inflateInternal(inflater, R.layout.layout_retry, null, false, component);
  }

  public static LayoutRetryBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRetryBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutRetryBinding)bind(component, view, R.layout.layout_retry);
  }
}
