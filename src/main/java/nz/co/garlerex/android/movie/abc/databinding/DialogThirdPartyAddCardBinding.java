/*
 * Exposes the five views of the dialog_third_party_add_card layout as typed fields, and provides
 * the static entry points that create a binding for that layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout's id. Each bind overload ends in
 * ViewDataBinding.bind. Both use the default component when the caller passes none. The library
 * then builds the concrete subclass for the layout, which passes the found views to the protected
 * constructor.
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
 * Holds the views of dialog_third_party_add_card.
 */
public abstract class DialogThirdPartyAddCardBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.Button btnSubmit;

  @NonNull
  public final android.widget.EditText etCardNumber;

  @NonNull
  public final android.widget.ImageView imgClose;

  @NonNull
  public final android.widget.ProgressBar pbValidating;

  @NonNull
  public final android.widget.TextView tvTicketName;

  protected DialogThirdPartyAddCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button btnSubmit,
      android.widget.EditText etCardNumber,
      android.widget.ImageView imgClose,
      android.widget.ProgressBar pbValidating,
      android.widget.TextView tvTicketName) {
    // The subclass passes zero for _localFieldCount because it watches no observable values.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCardNumber = etCardNumber;
    this.imgClose = imgClose;
    this.pbValidating = pbValidating;
    this.tvTicketName = tvTicketName;
  }

  @NonNull
  public static DialogThirdPartyAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogThirdPartyAddCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogThirdPartyAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters for the inflated view. When
    // it is true, the inflated view is also added to root.
    return ViewDataBinding.<DialogThirdPartyAddCardBinding>inflateInternal(inflater, R.layout.dialog_third_party_add_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogThirdPartyAddCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container.
    return ViewDataBinding.<DialogThirdPartyAddCardBinding>inflateInternal(inflater, R.layout.dialog_third_party_add_card, null, false, component);
  }

  public static DialogThirdPartyAddCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogThirdPartyAddCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id. The cast holds only when view is the
    // root of a dialog_third_party_add_card layout.
    return (DialogThirdPartyAddCardBinding)bind(component, view, R.layout.dialog_third_party_add_card);
  }
}
