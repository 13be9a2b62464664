/*
 * Exposes the comment EditText of an order summary row and holds the controller whose comment text
 * is bound onto it. The inflate and bind factories pass ordersummary_row_comment to the data
 * binding library, which creates the concrete subclass. setController is abstract so that the
 * subclass can mark the controller dirty and request a rebind.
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
 * Holds the views of ordersummary_row_comment and the variables bound onto them.
 */
public abstract class OrdersummaryRowCommentBinding extends ViewDataBinding {
  /**
   * Assigned once by the constructor from the mapped view tree. The subclass both writes the
   * comment into this field and reads typed text back from it.
   */
  @NonNull
  public final android.widget.EditText ordersummaryComment;

  /**
   * Write this only through setController; a direct assignment schedules no rebind.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController mController;

  protected OrdersummaryRowCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.EditText ordersummaryComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ordersummaryComment = ordersummaryComment;
  }

  /**
   * Implementations set the controller's dirty bit and request a rebind, so the text updates on a
   * later pass.
   */
  public abstract void setController(@Nullable nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController controller);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.OrderSummaryViewController getController() {
    return mController;
  }

  /**
   * Uses the default binding component. When attachToRoot is true, the inflated row is added to
   * root.
   */
  @NonNull
  public static OrdersummaryRowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrdersummaryRowCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates ordersummary_row_comment and returns the binding the library
    // creates for it.
    return ViewDataBinding.<OrdersummaryRowCommentBinding>inflateInternal(inflater, R.layout.ordersummary_row_comment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrdersummaryRowCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrdersummaryRowCommentBinding>inflateInternal(inflater, R.layout.ordersummary_row_comment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from ordersummary_row_comment.
   */
  public static OrdersummaryRowCommentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdersummaryRowCommentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrdersummaryRowCommentBinding)bind(component, view, R.layout.ordersummary_row_comment);
  }
}
