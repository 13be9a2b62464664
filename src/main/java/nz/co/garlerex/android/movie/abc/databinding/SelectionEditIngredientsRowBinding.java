/*
 * Exposes the views of the selection_edit_ingredients_row layout: title, details and price labels,
 * an edit image, the card named editIngredients and a ConstraintLayout guideline. It also exposes
 * one bindable view model. setViewModel is abstract, so a concrete subclass decides how the view
 * model reaches the views; getViewModel returns whatever was last stored, which is null before any
 * call. Instances come from the inflate and bind factories, which pass this layout's resource id
 * to the library.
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
 * Holds the views of selection_edit_ingredients_row and the variables bound onto them.
 */
public abstract class SelectionEditIngredientsRowBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView details;

  @NonNull
  public final android.widget.ImageView editImage;

  /**
   * A CardView, reachable like the other fields for direct changes by callers.
   */
  @NonNull
  public final androidx.cardview.widget.CardView editIngredients;

  /**
   * A ConstraintLayout guideline, which only positions other views and draws nothing itself.
   */
  @NonNull
  public final androidx.constraintlayout.widget.Guideline guidelineBottom;

  @NonNull
  public final android.widget.TextView price;

  @NonNull
  public final android.widget.TextView title;

  /**
   * Written by the subclass setter and returned as is by the getter.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel mViewModel;

  /**
   * Views are located before this runs; each final field is assigned once.
   */
  protected SelectionEditIngredientsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView details,
      android.widget.ImageView editImage,
      androidx.cardview.widget.CardView editIngredients,
      androidx.constraintlayout.widget.Guideline guidelineBottom,
      android.widget.TextView price,
      android.widget.TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.details = details;
    this.editImage = editImage;
    this.editIngredients = editIngredients;
    this.guidelineBottom = guidelineBottom;
    this.price = price;
    this.title = title;
  }

  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.selection.EditIngredientsRowViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the row is added to root or
   * root only supplies layout parameters.
   */
  @NonNull
  public static SelectionEditIngredientsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached with no parent; the caller must add getRoot() to a container.
   */
  @NonNull
  public static SelectionEditIngredientsRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectionEditIngredientsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectionEditIngredientsRowBinding>inflateInternal(inflater, R.layout.selection_edit_ingredients_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SelectionEditIngredientsRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectionEditIngredientsRowBinding>inflateInternal(inflater, R.layout.selection_edit_ingredients_row, null, false, component);
  }

  /**
   * Expects a view inflated from selection_edit_ingredients_row.
   */
  public static SelectionEditIngredientsRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectionEditIngredientsRowBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelectionEditIngredientsRowBinding)bind(component, view, R.layout.selection_edit_ingredients_row);
  }
}
