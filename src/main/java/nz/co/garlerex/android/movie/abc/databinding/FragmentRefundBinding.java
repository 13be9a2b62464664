/*
 * Exposes the refund screen's views as typed fields, among them a nested binding for an included
 * total layout, together with a nullable RefundViewModel variable. Instances come from inflating
 * fragment_refund or from attaching to a view already inflated from it. Views are handed in
 * through the constructor and only stored here, while setViewModel is left to a subclass that does
 * the actual binding. The overloads without a component argument pass DataBindingUtil's default
 * component to the ones that take it, and both inflate paths end in
 * ViewDataBinding.inflateInternal with this layout's id.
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
 * Holds the views of fragment_refund and the variables bound onto them.
 */
public abstract class FragmentRefundBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView description;

  @NonNull
  public final android.widget.TextView expandButton;

  @NonNull
  public final nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView items;

  /**
   * A binding, not a view: the total layout's own views and variables are reached through it.
   */
  @NonNull
  public final nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding layoutTotal;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView paymentMethods;

  @NonNull
  public final android.widget.Button refundButton;

  @NonNull
  public final android.widget.TextView refundMethodsHeading;

  @NonNull
  public final android.widget.TextView subTitle;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Returned by getViewModel and null until setViewModel is called; only setViewModel, which a
   * subclass implements, changes it.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register for
   * change tracking.
   */
  protected FragmentRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView description,
      android.widget.TextView expandButton,
      nz.co.garlerex.android.movie.abc.ui.views.SimpleExpandableTextView items,
      nz.co.garlerex.android.movie.abc.databinding.LayoutTotalBinding layoutTotal,
      androidx.recyclerview.widget.RecyclerView paymentMethods,
      android.widget.Button refundButton,
      android.widget.TextView refundMethodsHeading,
      android.widget.TextView subTitle,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.expandButton = expandButton;
    this.items = items;
    this.layoutTotal = layoutTotal;
    this.paymentMethods = paymentMethods;
    this.refundButton = refundButton;
    this.refundMethodsHeading = refundMethodsHeading;
    this.subTitle = subTitle;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.refund.RefundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRefundBinding>inflateInternal(inflater, R.layout.fragment_refund, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentRefundBinding>inflateInternal(inflater, R.layout.fragment_refund, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_refund, without inflating again.
   */
  public static FragmentRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRefundBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRefundBinding)bind(component, view, R.layout.fragment_refund);
  }
}
