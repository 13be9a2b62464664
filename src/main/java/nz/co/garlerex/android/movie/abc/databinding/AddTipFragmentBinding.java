/*
 * Exposes the views of the add_tip_fragment layout, and the single bindable value that drives
 * them, through typed final fields. The nested timerBadge binding belongs to an included badge
 * layout. mViewData holds an AddTipViewData that the concrete subclass sets through setViewData,
 * while getViewData only reads it back. The static inflate and bind entry points all end in the
 * ViewDataBinding helpers with R.layout.add_tip_fragment; overloads without a component take
 * DataBindingUtil.getDefaultComponent(). The protected constructor sets every view field exactly
 * once.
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
 * Holds the views of add_tip_fragment and the variables bound onto them.
 */
public abstract class AddTipFragmentBinding extends ViewDataBinding {
  /**
   * Material button; like every view field it is non-null once the constructor has run.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton customAmountButton;

  @NonNull
  public final android.widget.TextView customTipLabel;

  /**
   * A ConstraintLayout container, so its child views can be shown or hidden together through this
   * one field.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout customTipTilSection;

  @NonNull
  public final android.widget.TextView descriptionTextView;

  @NonNull
  public final android.widget.TextView equalTextView;

  @NonNull
  public final android.widget.TextView fdAmountTextView;

  @NonNull
  public final android.widget.TextView fdLabelTextView;

  /**
   * A LayoutBadgeBinding, not a view; the badge's own views are reached through this nested
   * binding.
   */
  @NonNull
  public final nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding timerBadge;

  @NonNull
  public final android.widget.TextView tipAmountTextView;

  /**
   * The amount edit text and the TextInputLayout below it are separate fields; text is read from
   * the edit text, while hints and errors belong to the layout.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tipCustomAmountEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tipCustomAmountTil;

  /**
   * Same pairing as the amount fields: this edit text sits inside tipCustomPercentTil.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText tipCustomPercentEditText;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout tipCustomPercentTil;

  @NonNull
  public final android.widget.TextView tipLabelTextView;

  /**
   * One of four chips, numbered 0 to 3, that code can address by index through these fields.
   */
  @NonNull
  public final com.google.android.material.chip.Chip tipOption0Chip;

  @NonNull
  public final com.google.android.material.chip.Chip tipOption1Chip;

  @NonNull
  public final com.google.android.material.chip.Chip tipOption2Chip;

  @NonNull
  public final com.google.android.material.chip.Chip tipOption3Chip;

  /**
   * The four chips are held individually, so this LinearLayout is only needed to act on the row as
   * a whole.
   */
  @NonNull
  public final android.widget.LinearLayout tipOptionsGroup;

  @NonNull
  public final android.widget.TextView titleTextView;

  /**
   * Stays null until the subclass's setViewData stores a value; layout expressions read it through
   * the viewData property.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewData mViewData;

  /**
   * Twenty views follow the three base arguments and are positional; swapping two of the same
   * type, such as two TextViews, still compiles but points the fields at the wrong views.
   */
  protected AddTipFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.button.MaterialButton customAmountButton,
      android.widget.TextView customTipLabel,
      androidx.constraintlayout.widget.ConstraintLayout customTipTilSection,
      android.widget.TextView descriptionTextView,
      android.widget.TextView equalTextView,
      android.widget.TextView fdAmountTextView,
      android.widget.TextView fdLabelTextView,
      nz.co.garlerex.android.movie.abc.databinding.LayoutBadgeBinding timerBadge,
      android.widget.TextView tipAmountTextView,
      com.google.android.material.textfield.TextInputEditText tipCustomAmountEditText,
      com.google.android.material.textfield.TextInputLayout tipCustomAmountTil,
      com.google.android.material.textfield.TextInputEditText tipCustomPercentEditText,
      com.google.android.material.textfield.TextInputLayout tipCustomPercentTil,
      android.widget.TextView tipLabelTextView,
      com.google.android.material.chip.Chip tipOption0Chip,
      com.google.android.material.chip.Chip tipOption1Chip,
      com.google.android.material.chip.Chip tipOption2Chip,
      com.google.android.material.chip.Chip tipOption3Chip,
      android.widget.LinearLayout tipOptionsGroup,
      android.widget.TextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customAmountButton = customAmountButton;
    this.customTipLabel = customTipLabel;
    this.customTipTilSection = customTipTilSection;
    this.descriptionTextView = descriptionTextView;
    this.equalTextView = equalTextView;
    this.fdAmountTextView = fdAmountTextView;
    this.fdLabelTextView = fdLabelTextView;
    this.timerBadge = timerBadge;
    this.tipAmountTextView = tipAmountTextView;
    this.tipCustomAmountEditText = tipCustomAmountEditText;
    this.tipCustomAmountTil = tipCustomAmountTil;
    this.tipCustomPercentEditText = tipCustomPercentEditText;
    this.tipCustomPercentTil = tipCustomPercentTil;
    this.tipLabelTextView = tipLabelTextView;
    this.tipOption0Chip = tipOption0Chip;
    this.tipOption1Chip = tipOption1Chip;
    this.tipOption2Chip = tipOption2Chip;
    this.tipOption3Chip = tipOption3Chip;
    this.tipOptionsGroup = tipOptionsGroup;
    this.titleTextView = titleTextView;
  }

  /**
   * Abstract so that the subclass both stores the value and schedules the rebind that applies it
   * to the views.
   */
  public abstract void setViewData(@Nullable nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewData viewData);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.tip.AddTipViewData getViewData() {
    // Returns whatever was last stored, or null before any setViewData call.
    return mViewData;
  }

  @NonNull
  public static AddTipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddTipFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddTipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path reaches this call with the fixed add_tip_fragment layout id.
    return ViewDataBinding.<AddTipFragmentBinding>inflateInternal(inflater, R.layout.add_tip_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddTipFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false mean the root view is returned detached.
    return ViewDataBinding.<AddTipFragmentBinding>inflateInternal(inflater, R.layout.add_tip_fragment, null, false, component);
  }

  public static AddTipFragmentBinding bind(@NonNull View view) {
    // Binds to a view that has already been inflated from add_tip_fragment, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddTipFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the helper.
    return (AddTipFragmentBinding)bind(component, view, R.layout.add_tip_fragment);
  }
}
