/*
 * Exposes the six views of the seat_category_item layout: a seat icon, the root linear layout, an
 * area name, an area description, a price label and a colour indicator view. No bindable variables
 * are declared, so callers fill these views directly through the public fields. They first get an
 * instance from one of the inflate or bind factories, each of which goes through the library with
 * this layout's resource id.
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
 * Holds the views of seat_category_item.
 */
public abstract class SeatCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivSeatIcon;

  /**
   * Holds the layout's root, the same view that getRoot() returns.
   */
  @NonNull
  public final android.widget.LinearLayout seatCategoryLayout;

  @NonNull
  public final android.widget.TextView tvAreaDescription;

  @NonNull
  public final android.widget.TextView tvAreaName;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.view.View vColorIndicator;

  /**
   * Each view is located before this runs, so the final fields are assigned once and never change.
   */
  protected SeatCategoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivSeatIcon,
      android.widget.LinearLayout seatCategoryLayout,
      android.widget.TextView tvAreaDescription,
      android.widget.TextView tvAreaName,
      android.widget.TextView tvPrice,
      android.view.View vColorIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSeatIcon = ivSeatIcon;
    this.seatCategoryLayout = seatCategoryLayout;
    this.tvAreaDescription = tvAreaDescription;
    this.tvAreaName = tvAreaName;
    this.tvPrice = tvPrice;
    this.vColorIndicator = vColorIndicator;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the row is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static SeatCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot() to a container.
   */
  @NonNull
  public static SeatCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SeatCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SeatCategoryItemBinding>inflateInternal(inflater, R.layout.seat_category_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SeatCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SeatCategoryItemBinding>inflateInternal(inflater, R.layout.seat_category_item, null, false, component);
  }

  /**
   * Expects a view inflated from seat_category_item.
   */
  public static SeatCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SeatCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SeatCategoryItemBinding)bind(component, view, R.layout.seat_category_item);
  }
}
