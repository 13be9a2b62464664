/*
 * Exposes the seven views of the points slider dialog layout, among them the points field, the
 * slider, the submit button and its progress bar. It also holds the view model that a subclass
 * renders onto them. The static inflate methods build the view tree from that layout, and bind
 * wraps one already inflated. After creation, setViewModel supplies the model and getViewModel
 * returns the last one set.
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
 * Holds the views of dialog_qantas_points_slider and the variables bound onto them.
 */
public abstract class DialogQantasPointsSliderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView currentPay;

  @NonNull
  public final android.view.View dialogBackground;

  @NonNull
  public final android.widget.EditText etCurrentPoints;

  @NonNull
  public final android.widget.SeekBar pointsSlider;

  @NonNull
  public final android.widget.LinearLayout qantasPointsSheet;

  @NonNull
  public final android.widget.Button qantasPointsSubmit;

  @NonNull
  public final android.widget.ProgressBar submitProgress;

  /**
   * Null until setViewModel is called; the subclass reads this field each time it rebinds.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel mViewModel;

  /**
   * Seven views in a fixed order; they are final, so a new view tree needs a new binding.
   * _localFieldCount sizes the table the base class uses to observe fields of the model.
   */
  protected DialogQantasPointsSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView currentPay,
      android.view.View dialogBackground,
      android.widget.EditText etCurrentPoints,
      android.widget.SeekBar pointsSlider,
      android.widget.LinearLayout qantasPointsSheet,
      android.widget.Button qantasPointsSubmit,
      android.widget.ProgressBar submitProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentPay = currentPay;
    this.dialogBackground = dialogBackground;
    this.etCurrentPoints = etCurrentPoints;
    this.pointsSlider = pointsSlider;
    this.qantasPointsSheet = qantasPointsSheet;
    this.qantasPointsSubmit = qantasPointsSubmit;
    this.submitProgress = submitProgress;
  }

  /**
   * Abstract, so the subclass can pair storing the model with marking it dirty and scheduling a
   * rebind.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.payments.qantas.models.QantasPointsViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the dialog's views are added to root; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static DialogQantasPointsSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static DialogQantasPointsSliderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to inflation so callers can supply their own binding adapters; the
   * shorter forms pass the default.
   */
  @NonNull
  @Deprecated
  public static DialogQantasPointsSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogQantasPointsSliderBinding>inflateInternal(inflater, R.layout.dialog_qantas_points_slider, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogQantasPointsSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogQantasPointsSliderBinding>inflateInternal(inflater, R.layout.dialog_qantas_points_slider, null, false, component);
  }

  /**
   * Wraps a view already inflated from the dialog layout instead of inflating a new one.
   */
  public static DialogQantasPointsSliderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogQantasPointsSliderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogQantasPointsSliderBinding)bind(component, view, R.layout.dialog_qantas_points_slider);
  }
}
