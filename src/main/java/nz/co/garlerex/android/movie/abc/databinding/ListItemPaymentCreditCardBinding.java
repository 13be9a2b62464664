/*
 * Exposes the eight inputs of the credit card entry row as final public fields: six EditTexts, a
 * CheckBox and a Button. The class declares no bindable variables, so callers read the typed
 * details and attach handlers directly on these fields. The static inflate and bind methods take
 * the default component from DataBindingUtil and pass this layout's id to ViewDataBinding, which
 * returns the concrete binding with every field filled.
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
 * Holds the views of list_item_payment_credit_card.
 */
public abstract class ListItemPaymentCreditCardBinding extends ViewDataBinding {
  /**
   * Each field is set once in the constructor. No binding writes text into these fields, so their
   * content comes only from the user or from the caller.
   */
  @NonNull
  public final android.widget.EditText cardNumber;

  @NonNull
  public final android.widget.EditText cardExpiryMonth;

  @NonNull
  public final android.widget.EditText cardExpiryYear;

  @NonNull
  public final android.widget.EditText cardCvc;

  @NonNull
  public final android.widget.EditText cardHolder;

  @NonNull
  public final android.widget.EditText cardZipCode;

  @NonNull
  public final android.widget.CheckBox cardSaveDetails;

  @NonNull
  public final android.widget.Button cardScanButton;

  /**
   * Parameters arrive in field declaration order. The subclass maps its bindings slots 1 to 8 onto
   * them and passes 0 local fields.
   */
  protected ListItemPaymentCreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText cardNumber, android.widget.EditText cardExpiryMonth,
      android.widget.EditText cardExpiryYear, android.widget.EditText cardCvc, android.widget.EditText cardHolder,
      android.widget.EditText cardZipCode, android.widget.CheckBox cardSaveDetails, android.widget.Button cardScanButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardNumber = cardNumber;
    this.cardExpiryMonth = cardExpiryMonth;
    this.cardExpiryYear = cardExpiryYear;
    this.cardCvc = cardCvc;
    this.cardHolder = cardHolder;
    this.cardZipCode = cardZipCode;
    this.cardSaveDetails = cardSaveDetails;
    this.cardScanButton = cardScanButton;
  }

  /**
   * With a parent, the parent's layout parameters apply, and attachToRoot decides whether the row
   * is added to it.
   */
  @NonNull
  public static ListItemPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view itself.
   */
  @NonNull
  public static ListItemPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemPaymentCreditCardBinding>inflateInternal(inflater, R.layout.list_item_payment_credit_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemPaymentCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemPaymentCreditCardBinding>inflateInternal(inflater, R.layout.list_item_payment_credit_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_payment_credit_card, using the default component.
   */
  public static ListItemPaymentCreditCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemPaymentCreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemPaymentCreditCardBinding)bind(component, view, R.layout.list_item_payment_credit_card);
  }
}
