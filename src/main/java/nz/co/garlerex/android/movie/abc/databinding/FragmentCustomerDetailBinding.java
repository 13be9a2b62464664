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
 * Holds the views of fragment_customer_detail and the variables bound onto them.
 */
public abstract class FragmentCustomerDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBadgeBinding timerBinding;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel mViewModel;

  protected FragmentCustomerDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBadgeBinding timerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerBinding = timerBinding;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.customer.ICustomerDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerDetailBinding>inflateInternal(inflater, R.layout.fragment_customer_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCustomerDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCustomerDetailBinding>inflateInternal(inflater, R.layout.fragment_customer_detail, null, false, component);
  }

  public static FragmentCustomerDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomerDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCustomerDetailBinding)bind(component, view, R.layout.fragment_customer_detail);
  }
}
