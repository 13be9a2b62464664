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
 * Holds the views of list_item_payment_gift_card and the variables bound onto them.
 */
public abstract class ListItemPaymentGiftCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.EditText giftCardNumber;

  @NonNull
  public final android.widget.EditText giftCardPin;

  @NonNull
  public final android.widget.TextView paymentOptionTitle;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel mViewModel;

  protected ListItemPaymentGiftCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText giftCardNumber,
      android.widget.EditText giftCardPin,
      android.widget.TextView paymentOptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCardNumber = giftCardNumber;
    this.giftCardPin = giftCardPin;
    this.paymentOptionTitle = paymentOptionTitle;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.IPaymentOptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ListItemPaymentGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPaymentGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPaymentGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPaymentGiftCardBinding>inflateInternal(inflater, R.layout.list_item_payment_gift_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemPaymentGiftCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemPaymentGiftCardBinding>inflateInternal(inflater, R.layout.list_item_payment_gift_card, null, false, component);
  }

  public static ListItemPaymentGiftCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPaymentGiftCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPaymentGiftCardBinding)bind(component, view, R.layout.list_item_payment_gift_card);
  }
}
