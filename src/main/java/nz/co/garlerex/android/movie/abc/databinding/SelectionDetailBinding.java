/*
 * Exposes six TextViews of the selection_detail layout (title, primary, secondary, additional,
 * ticket fee and an unavailable label). It also exposes three bindable variables: an
 * unavailable-state view model, a selection flag and a detail-row view model. Setters are
 * abstract, so a concrete subclass decides how each value reaches the views; getters return the
 * stored field, which is null until set. Instances come from the static factories, which go
 * through the library with this layout's resource id. SelectionInfoRowBindingImpl also receives
 * one as an included layout and hands it its own view model.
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
 * Holds the views of selection_detail and the variables bound onto them.
 */
public abstract class SelectionDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView additional;

  @NonNull
  public final android.widget.TextView primary;

  @NonNull
  public final android.widget.TextView secondary;

  @NonNull
  public final android.widget.TextView ticketFee;

  @NonNull
  public final android.widget.TextView title;

  @NonNull
  public final android.widget.TextView unavailableLabel;

  /**
   * Separate from mViewModel, so the unavailable state can be supplied by a different object than
   * the one giving the row's details.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowUnavailableViewModel mUnavailableViewModel;

  /**
   * A boxed Boolean with three possible values: true, false, and null before the setter runs or
   * when null is passed.
   */
  @Bindable
  protected Boolean mHasSelection;

  /**
   * Typed as an interface, so any view model implementing it can be bound, including the info
   * row's view model.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel mViewModel;

  /**
   * The views are located before this runs; each final field is assigned once here.
   */
  protected SelectionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView additional,
      android.widget.TextView primary,
      android.widget.TextView secondary,
      android.widget.TextView ticketFee,
      android.widget.TextView title,
      android.widget.TextView unavailableLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additional = additional;
    this.primary = primary;
    this.secondary = secondary;
    this.ticketFee = ticketFee;
    this.title = title;
    this.unavailableLabel = unavailableLabel;
  }

  public abstract void setUnavailableViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowUnavailableViewModel unavailableViewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowUnavailableViewModel getUnavailableViewModel() {
    return mUnavailableViewModel;
  }

  public abstract void setHasSelection(@Nullable Boolean hasSelection);

  @Nullable
  public Boolean getHasSelection() {
    return mHasSelection;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.selection.IDetailRowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the view is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static SelectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached; the caller must place getRoot() into a container.
   */
  @NonNull
  public static SelectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectionDetailBinding>inflateInternal(inflater, R.layout.selection_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectionDetailBinding>inflateInternal(inflater, R.layout.selection_detail, null, false, component);
  }

  /**
   * Expects a view inflated from selection_detail.
   */
  public static SelectionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectionDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectionDetailBinding)bind(component, view, R.layout.selection_detail);
  }
}
