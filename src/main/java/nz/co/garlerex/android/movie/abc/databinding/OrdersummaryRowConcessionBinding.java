/*
 * Exposes the views of one concession row in the order summary, and holds two variables: the row
 * model it displays and the controller that handles clicks on it. The inflate and bind factories
 * pass ordersummary_row_concession to the data binding library, which creates the concrete
 * subclass and fills the view fields through the protected constructor. setController and setModel
 * are abstract so that the subclass can set a dirty bit for each variable and request a rebind.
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
 * Holds the views of ordersummary_row_concession and the variables bound onto them.
 */
public abstract class OrdersummaryRowConcessionBinding extends ViewDataBinding {
  /**
   * Every view field is final and is assigned once from the mapped view tree; callers can keep
   * references for the binding's life.
   */
  @NonNull
  public final android.widget.TextView ordersummaryConcessionDetails;

  @NonNull
  public final android.widget.ImageView ordersummaryConcessionIcon;

  @NonNull
  public final android.widget.ImageView ordersummaryConcessionIconDeal;

  @NonNull
  public final android.widget.TextView ordersummaryConcessionName;

  @NonNull
  public final android.widget.TextView ordersummaryConcessionPrice;

  @NonNull
  public final android.widget.LinearLayout ordersummaryConcessionText;

  /**
   * The subclass uses the controller only to build the row's click listener.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController mController;

  /**
   * Supplies the concession whose text and prices the row shows. Write it only through setModel,
   * or no rebind is scheduled.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession mModel;

  protected OrdersummaryRowConcessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView ordersummaryConcessionDetails,
      android.widget.ImageView ordersummaryConcessionIcon,
      android.widget.ImageView ordersummaryConcessionIconDeal,
      android.widget.TextView ordersummaryConcessionName,
      android.widget.TextView ordersummaryConcessionPrice,
      android.widget.LinearLayout ordersummaryConcessionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ordersummaryConcessionDetails = ordersummaryConcessionDetails;
    this.ordersummaryConcessionIcon = ordersummaryConcessionIcon;
    this.ordersummaryConcessionIconDeal = ordersummaryConcessionIconDeal;
    this.ordersummaryConcessionName = ordersummaryConcessionName;
    this.ordersummaryConcessionPrice = ordersummaryConcessionPrice;
    this.ordersummaryConcessionText = ordersummaryConcessionText;
  }

  /**
   * Setting a new controller rebuilds the click listener on the next pass, even when the model is
   * unchanged.
   */
  public abstract void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController getController() {
    return mController;
  }

  /**
   * Implementations set the model's dirty bit and request a rebind. A null model removes the row's
   * click listener and leaves the text as it was.
   */
  public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession model);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryRowModelConcession getModel() {
    return mModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the row is added to root, for
   * example a list's parent view.
   */
  @NonNull
  public static OrdersummaryRowConcessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrdersummaryRowConcessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowConcessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ordersummary_row_concession and returns the binding the library
    // creates for it.
    return ViewDataBinding.<OrdersummaryRowConcessionBinding>inflateInternal(inflater, R.layout.ordersummary_row_concession, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowConcessionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryRowConcessionBinding>inflateInternal(inflater, R.layout.ordersummary_row_concession, null, false, component);
  }

  /**
   * Wraps a row view that was already inflated from ordersummary_row_concession, such as one being
   * reused by a list.
   */
  public static OrdersummaryRowConcessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowConcessionBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrdersummaryRowConcessionBinding)bind(component, view, R.layout.ordersummary_row_concession);
  }
}
