/*
 * Declares the typed views of the loyalty reward row and its bindable viewData, and leaves
 * setViewData to the concrete subclass. That subclass stores the value and schedules a rebind. The
 * static inflate and bind methods take the default component from DataBindingUtil and pass this
 * layout's id to ViewDataBinding, which returns the concrete binding. The caller then sets
 * viewData on it.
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
 * Holds the views of list_item_loyalty_reward and the variables bound onto them.
 */
public abstract class ListItemLoyaltyRewardBinding extends ViewDataBinding {
  /**
   * Each view is assigned once, from views the subclass finds by id. Only rewardTitle takes a
   * value from viewData; the chip and rewardDetailInfo are left to the caller.
   */
  @NonNull
  public final com.google.android.material.chip.Chip chip;

  @NonNull
  public final android.widget.TextView rewardDetailInfo;

  @NonNull
  public final android.widget.TextView rewardTitle;

  /**
   * This is written only through setViewData in the subclass and read by its executeBindings. It
   * stays null until first set.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardViewData mViewData;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The subclass passes
   * 0 because it watches nothing inside viewData.
   */
  protected ListItemLoyaltyRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.chip.Chip chip,
      android.widget.TextView rewardDetailInfo,
      android.widget.TextView rewardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chip = chip;
    this.rewardDetailInfo = rewardDetailInfo;
    this.rewardTitle = rewardTitle;
  }

  public abstract void setViewData(@Nullable nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardViewData viewData);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.loyaltyrewards.LoyaltyRewardViewData getViewData() {
    return mViewData;
  }

  /**
   * root supplies the layout parameters. When attachToRoot is true, the inflated row is also added
   * to root.
   */
  @NonNull
  public static ListItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The component argument is passed through untyped to ViewDataBinding.inflateInternal together
    // with this layout's id.
    return ViewDataBinding.<ListItemLoyaltyRewardBinding>inflateInternal(inflater, R.layout.list_item_loyalty_reward, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListItemLoyaltyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListItemLoyaltyRewardBinding>inflateInternal(inflater, R.layout.list_item_loyalty_reward, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from list_item_loyalty_reward, using the default
   * component.
   */
  public static ListItemLoyaltyRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemLoyaltyRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ListItemLoyaltyRewardBinding)bind(component, view, R.layout.list_item_loyalty_reward);
  }
}
