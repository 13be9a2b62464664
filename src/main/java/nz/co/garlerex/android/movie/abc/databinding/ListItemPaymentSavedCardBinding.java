/*
 * Declares the saved card payment row's title, detail and brand image views, plus the bindable
 * view model that drives them. setViewModel is left to the concrete subclass. The static inflate
 * and bind methods take the default component from DataBindingUtil and pass this layout's id to
 * ViewDataBinding, which returns the concrete binding. Once the caller sets the view model, the
 * row fills from it and follows its changes.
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
 * Holds the views of list_item_payment_saved_card and the saved card bound onto them.
 */
public abstract class ListItemPaymentSavedCardBinding extends ViewDataBinding {
  /**
   * These views are set from views the subclass finds by id. Its bindings overwrite their text and
   * image on each rebind, so values a caller puts here do not last.
   */
  @NonNull
  public final android.widget.TextView paymentOptionDetail;

  @NonNull
  public final android.widget.ImageView paymentOptionImage;

  @NonNull
  public final android.widget.TextView paymentOptionTitle;

  /**
   * Null until setViewModel is called. While it is null, the subclass shows no text, no image and
   * no tint, and sets no click handler.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel mViewModel;

  /**
   * The subclass passes 4 local fields, for the detail, image, tint and selection observables. The
   * views arrive in field declaration order.
   */
  protected ListItemPaymentSavedCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView paymentOptionDetail,
      android.widget.ImageView paymentOptionImage,
      android.widget.TextView paymentOptionTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentOptionDetail = paymentOptionDetail;
    this.paymentOptionImage = paymentOptionImage;
    this.paymentOptionTitle = paymentOptionTitle;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options.ISavedCardPaymentOptionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root supplies layout parameters, and attachToRoot controls whether the row is added to it.
   */
  @NonNull
  public static ListItemPaymentSavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemPaymentSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPaymentSavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPaymentSavedCardBinding>inflateInternal(inflater, R.layout.list_item_payment_saved_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemPaymentSavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemPaymentSavedCardBinding>inflateInternal(inflater, R.layout.list_item_payment_saved_card, null, false, component);
  }

  /**
   * Binds a view already inflated from list_item_payment_saved_card, using the default component.
   */
  public static ListItemPaymentSavedCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPaymentSavedCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPaymentSavedCardBinding)bind(component, view, R.layout.list_item_payment_saved_card);
  }
}
