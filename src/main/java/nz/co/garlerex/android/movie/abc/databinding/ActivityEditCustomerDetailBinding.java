/*
 * Exposes the content FrameLayout and the Toolbar of activity_edit_customer_detail, along with
 * static methods that create the binding. inflate builds a new view tree from
 * R.layout.activity_edit_customer_detail, and bind wraps a tree that was already inflated from
 * that layout. The overloads without a component pass DataBindingUtil's default component on to
 * the deprecated overloads, which call into ViewDataBinding. A subclass finds both views and
 * supplies them through the constructor.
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
 * Holds the views of activity_edit_customer_detail.
 */
public abstract class ActivityEditCustomerDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout content;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  /**
   * The views arrive already located. Their parameter order, content first and then toolbar, must
   * match the order of the subclass's casts.
   */
  protected ActivityEditCustomerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout content,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityEditCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This routes to the four-argument overload, adding the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityEditCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // This routes to the two-argument component overload, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only informs
    // the layout parameters.
    return ViewDataBinding.<ActivityEditCustomerDetailBinding>inflateInternal(inflater, R.layout.activity_edit_customer_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityEditCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false leaves the returned root unattached.
    return ViewDataBinding.<ActivityEditCustomerDetailBinding>inflateInternal(inflater, R.layout.activity_edit_customer_detail, null, false, component);
  }

  public static ActivityEditCustomerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCustomerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from activity_edit_customer_detail for this cast to hold.
    return (ActivityEditCustomerDetailBinding)bind(component, view, R.layout.activity_edit_customer_detail);
  }
}
