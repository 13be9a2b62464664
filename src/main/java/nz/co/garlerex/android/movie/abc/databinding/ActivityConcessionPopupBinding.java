/*
 * Exposes the content FrameLayout of activity_concession_popup, along with static entry points
 * that create a binding for that layout. The inflate methods build a new view tree and its binding
 * from R.layout.activity_concession_popup. The bind methods wrap a view that has already been
 * inflated. The shorter overloads fill in DataBindingUtil's default binding component and delegate
 * to the longer ones, which hand the layout id to ViewDataBinding. A subclass locates the views
 * and passes them to the constructor.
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
 * Holds the views of activity_concession_popup.
 */
public abstract class ActivityConcessionPopupBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout content;

  /**
   * The subclass passes in views it has already found in the tree. _localFieldCount is the number
   * of observable slots that ViewDataBinding reserves for this binding.
   */
  protected ActivityConcessionPopupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
  }

  @NonNull
  public static ActivityConcessionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This delegates to the deprecated four-argument overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConcessionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConcessionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id. It attaches the result to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityConcessionPopupBinding>inflateInternal(inflater, R.layout.activity_concession_popup, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityConcessionPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // This overload passes a null parent and does not attach, so the caller must place the
    // returned root view itself.
    return ViewDataBinding.<ActivityConcessionPopupBinding>inflateInternal(inflater, R.layout.activity_concession_popup, null, false, component);
  }

  public static ActivityConcessionPopupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConcessionPopupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view that was inflated from activity_concession_popup.
    return (ActivityConcessionPopupBinding)bind(component, view, R.layout.activity_concession_popup);
  }
}
