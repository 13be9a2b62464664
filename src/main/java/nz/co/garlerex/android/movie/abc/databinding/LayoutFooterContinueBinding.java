/*
 * Declares the footer layout's continue button and its two bindable inputs, a click handler and an
 * observable enabled state, and leaves both setters to the subclass. The inflate overloads end in
 * inflateInternal with R.layout.layout_footer_continue. The bind overloads wrap an existing view.
 * Overloads that take no component use DataBindingUtil's default one.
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
 * Holds the views of layout_footer_continue and the variables bound onto them.
 */
public abstract class LayoutFooterContinueBinding extends ViewDataBinding {
  /**
   * Button whose enabled state and click listener the subclass sets from the two variables below.
   */
  @NonNull
  public final android.widget.Button footerContinueButton;

  /**
   * Run when the button is clicked; null leaves the button with no click listener.
   */
  @Bindable
  protected java.lang.Runnable mFooterHandler;

  /**
   * Watched by the subclass, so a change in its value re-evaluates enabled without calling the
   * setter again; null means disabled.
   */
  @Bindable
  protected androidx.databinding.ObservableBoolean mIsFooterEnabled;

  protected LayoutFooterContinueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button footerContinueButton) {
    // _localFieldCount is the number of observable slots the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.footerContinueButton = footerContinueButton;
  }

  public abstract void setFooterHandler(@Nullable java.lang.Runnable footerHandler);

  @Nullable
  public java.lang.Runnable getFooterHandler() {
    return mFooterHandler;
  }

  public abstract void setIsFooterEnabled(@Nullable androidx.databinding.ObservableBoolean isFooterEnabled);

  @Nullable
  public androidx.databinding.ObservableBoolean getIsFooterEnabled() {
    return mIsFooterEnabled;
  }

  @NonNull
  public static LayoutFooterContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFooterContinueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFooterContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutFooterContinueBinding>inflateInternal(inflater, R.layout.layout_footer_continue, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutFooterContinueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutFooterContinueBinding>inflateInternal(inflater, R.layout.layout_footer_continue, null, false, component);
  }

  public static LayoutFooterContinueBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFooterContinueBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutFooterContinueBinding)bind(component, view, R.layout.layout_footer_continue);
  }
}
