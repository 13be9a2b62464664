/*
 * Exposes the views of the payment options screen as typed fields, along with a nullable payment
 * options view model. Instances come either from inflating fragment_payment_options or from
 * attaching to a view already inflated from that layout. The constructor only stores the views it
 * is handed; a subclass maps them out of the view tree and does all binding work, including
 * reacting to setViewModel. Every inflate and bind overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the overload that takes one.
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
 * Holds the views of fragment_payment_options and the variables bound onto them.
 */
public abstract class FragmentPaymentOptionsBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView list;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView partialPaymentsList;

  @NonNull
  public final android.widget.TextView pointsAmount;

  @NonNull
  public final android.widget.CheckBox termsCheckbox;

  @NonNull
  public final android.widget.TextView termsText;

  @NonNull
  public final android.widget.Button payButton;

  /**
   * A binding rather than a plain view, for the included layout_badge, so the badge's own views
   * and bindings are reached through it.
   */
  @NonNull
  public final LayoutBadgeBinding timerBinding;

  /**
   * Read by the subclass's executeBindings. It changes only through setViewModel, and getViewModel
   * returns it, which is null until one is set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass may register; the subclass
   * passes 6, one per view model observable it watches.
   */
  protected FragmentPaymentOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView list,
      androidx.recyclerview.widget.RecyclerView partialPaymentsList,
      android.widget.TextView pointsAmount,
      android.widget.CheckBox termsCheckbox,
      android.widget.TextView termsText,
      android.widget.Button payButton,
      LayoutBadgeBinding timerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.partialPaymentsList = partialPaymentsList;
    this.pointsAmount = pointsAmount;
    this.termsCheckbox = termsCheckbox;
    this.termsText = termsText;
    this.payButton = payButton;
    this.timerBinding = timerBinding;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.PaymentOptionsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentOptionsBinding>inflateInternal(inflater, R.layout.fragment_payment_options, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPaymentOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPaymentOptionsBinding>inflateInternal(inflater, R.layout.fragment_payment_options, null, false, component);
  }

  /**
   * Attaches to a view already inflated from fragment_payment_options instead of inflating a new
   * one.
   */
  public static FragmentPaymentOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentOptionsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPaymentOptionsBinding)bind(component, view, R.layout.fragment_payment_options);
  }
}
