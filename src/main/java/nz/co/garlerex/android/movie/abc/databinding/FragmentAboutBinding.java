/*
 * Exposes the views of the about screen layout as typed fields and offers static factories that
 * inflate or bind that layout. Each inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with R.layout.fragment_about. When no component is given,
 * DataBindingUtil's default is used. The views themselves are found by a concrete subclass and
 * passed into the protected constructor.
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
 * Holds the views of fragment_about.
 */
public abstract class FragmentAboutBinding extends ViewDataBinding {
  /**
   * A nested binding for the included action bar layout rather than a plain view; the action bar's
   * own views are reached through this object.
   */
  @NonNull
  public final LayoutActionBarBinding actionBar;

  @NonNull
  public final android.widget.TextView fragmentAboutOpenSourceLicensesLabel;

  @NonNull
  public final android.widget.TextView fragmentAboutVersionAndBuild;

  @NonNull
  public final android.webkit.WebView fragmentAboutWebView;

  @NonNull
  public final android.widget.ProgressBar progress;

  /**
   * Only subclasses call this, passing each view already found in the inflated tree; the base
   * class keeps the root and the component.
   */
  protected FragmentAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutActionBarBinding actionBar,
      android.widget.TextView fragmentAboutOpenSourceLicensesLabel,
      android.widget.TextView fragmentAboutVersionAndBuild,
      android.webkit.WebView fragmentAboutWebView,
      android.widget.ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.fragmentAboutOpenSourceLicensesLabel = fragmentAboutOpenSourceLicensesLabel;
    this.fragmentAboutVersionAndBuild = fragmentAboutVersionAndBuild;
    this.fragmentAboutWebView = fragmentAboutWebView;
    this.progress = progress;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; with attachToRoot true the
    // inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null root and attachToRoot false, so the returned tree has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAboutBinding>inflateInternal(inflater, R.layout.fragment_about, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_about, using the default component.
   */
  public static FragmentAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast to this type.
    return (FragmentAboutBinding)bind(component, view, R.layout.fragment_about);
  }
}
