/*
 * Exposes the four TextViews of the concession_detail_row_summary layout and the
 * IBookingDetailConcessionViewModel bound onto them. The four views hold the title, price, details
 * and points. The inflate overloads build the tree from R.layout.concession_detail_row_summary
 * through ViewDataBinding.inflateInternal, and bind wraps a tree that already exists. setViewModel
 * is abstract, and a subclass stores the model in mViewModel and schedules a redraw.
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
 * Holds the views of concession_detail_row_summary and the variables bound onto them.
 */
public abstract class ConcessionDetailRowSummaryBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView concessionDetailDetails;

  @NonNull
  public final android.widget.TextView concessionDetailPoints;

  @NonNull
  public final android.widget.TextView concessionDetailPrice;

  @NonNull
  public final android.widget.TextView concessionDetailTitle;

  /**
   * Holds the last model given to setViewModel. getViewModel returns it, and it is null until one
   * is set or after null is passed.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel mViewModel;

  /**
   * Keeps the four TextViews handed over by the subclass. _localFieldCount sizes the base class's
   * table of observed fields.
   */
  protected ConcessionDetailRowSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView concessionDetailDetails,
      android.widget.TextView concessionDetailPoints,
      android.widget.TextView concessionDetailPrice,
      android.widget.TextView concessionDetailTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.concessionDetailDetails = concessionDetailDetails;
    this.concessionDetailPoints = concessionDetailPoints;
    this.concessionDetailPrice = concessionDetailPrice;
    this.concessionDetailTitle = concessionDetailTitle;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.IBookingDetailConcessionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates under root with the default binding component. With attachToRoot false, the caller
   * must add the returned root.
   */
  @NonNull
  public static ConcessionDetailRowSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConcessionDetailRowSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcessionDetailRowSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcessionDetailRowSummaryBinding>inflateInternal(inflater, R.layout.concession_detail_row_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConcessionDetailRowSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConcessionDetailRowSummaryBinding>inflateInternal(inflater, R.layout.concession_detail_row_summary, null, false, component);
  }

  /**
   * Wraps a view tree whose root came from concession_detail_row_summary, using the default
   * component, and casts the result.
   */
  public static ConcessionDetailRowSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcessionDetailRowSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConcessionDetailRowSummaryBinding)bind(component, view, R.layout.concession_detail_row_summary);
  }
}
