/*
 * Declares the four text views of the booking summary total layout: points earned, points
 * redeemed, savings and total. It also holds the BookingTotalViewModel variable and leaves its
 * setter to a subclass. The inflate overloads end in inflateInternal with
 * R.layout.layout_summary_total. The bind overloads wrap an existing view, using DataBindingUtil's
 * default component when none is given.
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
 * Holds the views of layout_summary_total and the variables bound onto them.
 */
public abstract class LayoutSummaryTotalBinding extends ViewDataBinding {
  /**
   * The four TextViews are taken in the constructor in the order earned, redeemed, savings, total,
   * and a subclass must pass them in that order.
   */
  @NonNull
  public final android.widget.TextView summaryPointsEarned;

  @NonNull
  public final android.widget.TextView summaryPointsRedeemed;

  @NonNull
  public final android.widget.TextView summarySavings;

  @NonNull
  public final android.widget.TextView summaryTotal;

  /**
   * Set through the subclass's setViewModel; getViewModel returns it as stored, possibly null.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel mViewModel;

  protected LayoutSummaryTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView summaryPointsEarned,
      android.widget.TextView summaryPointsRedeemed,
      android.widget.TextView summarySavings,
      android.widget.TextView summaryTotal) {
    // _localFieldCount is the number of observable slots the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.summaryPointsEarned = summaryPointsEarned;
    this.summaryPointsRedeemed = summaryPointsRedeemed;
    this.summarySavings = summarySavings;
    this.summaryTotal = summaryTotal;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingTotalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutSummaryTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSummaryTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSummaryTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSummaryTotalBinding>inflateInternal(inflater, R.layout.layout_summary_total, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSummaryTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching, so no parent's layout params are applied.
    return ViewDataBinding.<LayoutSummaryTotalBinding>inflateInternal(inflater, R.layout.layout_summary_total, null, false, component);
  }

  public static LayoutSummaryTotalBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSummaryTotalBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutSummaryTotalBinding)bind(component, view, R.layout.layout_summary_total);
  }
}
