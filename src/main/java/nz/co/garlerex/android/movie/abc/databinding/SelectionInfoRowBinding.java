/*
 * Exposes the selection_info_row layout, which has an info icon and an included selection_detail
 * layout. The included layout appears as detailLayout, a full child binding, and the row has one
 * bindable InfoRowViewModel. The factories pass this layout's resource id to the library. The
 * concrete subclass implements setViewModel and keeps the child binding in step with this one.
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
 * Holds the views of selection_info_row and the variables bound onto them.
 */
public abstract class SelectionInfoRowBinding extends ViewDataBinding {
  /**
   * A child binding rather than a view: its variables are set through it, and its own views are
   * reached as detailLayout's fields.
   */
  @NonNull
  public final SelectionDetailBinding detailLayout;

  @NonNull
  public final android.widget.ImageView infoIcon;

  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel mViewModel;

  /**
   * Receives the already-created child binding and icon; both fields are assigned once.
   */
  protected SelectionInfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SelectionDetailBinding detailLayout,
      android.widget.ImageView infoIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailLayout = detailLayout;
    this.infoIcon = infoIcon;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.selection.InfoRowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the row is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static SelectionInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectionInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectionInfoRowBinding>inflateInternal(inflater, R.layout.selection_info_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectionInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectionInfoRowBinding>inflateInternal(inflater, R.layout.selection_info_row, null, false, component);
  }

  /**
   * Expects a view inflated from selection_info_row.
   */
  public static SelectionInfoRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectionInfoRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectionInfoRowBinding)bind(component, view, R.layout.selection_info_row);
  }
}
