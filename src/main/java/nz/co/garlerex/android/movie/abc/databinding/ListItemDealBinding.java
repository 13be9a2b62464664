/*
 * Declares the binding for a deal list row: the title and details TextViews, one bindable
 * DealListItemViewModel, and static factories that inflate list_item_deal or wrap an existing
 * view. The concrete subclass fills the view model field through setViewModel and maps its
 * observable fields onto the two views.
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
 * Holds the views of list_item_deal and the variables bound onto them.
 */
public abstract class ListItemDealBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView dealTitle;

  @NonNull
  public final android.widget.TextView dealDetails;

  /**
   * Written only through the subclass's setViewModel; getViewModel returns the last value set, or
   * null before any call.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel mViewModel;

  /**
   * The two views are stored exactly as passed; the subclass passes the ones it found for the
   * title and details ids.
   */
  protected ListItemDealBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView dealTitle,
      android.widget.TextView dealDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dealTitle = dealTitle;
    this.dealDetails = dealDetails;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.deals.selection.DealListItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * In a list adapter, passing the parent as root with attachToRoot false gives the row the
   * parent's layout params without adding it to the parent.
   */
  @NonNull
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemDealBinding>inflateInternal(inflater, R.layout.list_item_deal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemDealBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemDealBinding>inflateInternal(inflater, R.layout.list_item_deal, null, false, component);
  }

  /**
   * Wraps a view already inflated from list_item_deal instead of creating a new one.
   */
  public static ListItemDealBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemDealBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from list_item_deal.
    return (ListItemDealBinding)bind(component, view, R.layout.list_item_deal);
  }
}
