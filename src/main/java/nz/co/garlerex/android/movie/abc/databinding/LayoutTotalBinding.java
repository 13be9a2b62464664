/*
 * Declares the binding contract for layout_total: four public TextView handles, four bindable
 * strings, and static factories that inflate the layout or wrap an existing view. The concrete
 * subclass implements the setters, stores each value in its protected field and schedules a
 * refresh of the views. The getters here only read those fields back, so they return null until
 * the matching setter has run.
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
 * Holds the views of layout_total and the variables bound onto them.
 */
public abstract class LayoutTotalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView totalAmount;

  @NonNull
  public final android.widget.TextView totalDescription;

  @NonNull
  public final android.widget.TextView totalLabel;

  @NonNull
  public final android.widget.TextView totalPoints;

  @Bindable
  protected java.lang.String mAmount;

  @Bindable
  protected java.lang.String mDescription;

  @Bindable
  protected java.lang.String mLabel;

  @Bindable
  protected java.lang.String mPoints;

  /**
   * _localFieldCount is the number of observable slots the subclass will register. The views are
   * stored exactly as passed, so callers reach the layout's views through these fields.
   */
  protected LayoutTotalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView totalAmount,
      android.widget.TextView totalDescription,
      android.widget.TextView totalLabel,
      android.widget.TextView totalPoints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalAmount = totalAmount;
    this.totalDescription = totalDescription;
    this.totalLabel = totalLabel;
    this.totalPoints = totalPoints;
  }

  /**
   * An implementation stores the value and schedules a rebind, so getAmount reflects it at once
   * while the TextView changes only after the next binding pass.
   */
  public abstract void setAmount(@Nullable java.lang.String amount);

  @Nullable
  public java.lang.String getAmount() {
    return mAmount;
  }

  public abstract void setDescription(@Nullable java.lang.String description);

  @Nullable
  public java.lang.String getDescription() {
    return mDescription;
  }

  public abstract void setLabel(@Nullable java.lang.String label);

  @Nullable
  public java.lang.String getLabel() {
    return mLabel;
  }

  public abstract void setPoints(@Nullable java.lang.String points);

  @Nullable
  public java.lang.String getPoints() {
    return mPoints;
  }

  /**
   * Inflates R.layout.layout_total under root using the default component. With attachToRoot
   * false, the new view takes root's layout params but is not added to it.
   */
  @NonNull
  public static LayoutTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTotalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutTotalBinding>inflateInternal(inflater, R.layout.layout_total, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutTotalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutTotalBinding>inflateInternal(inflater, R.layout.layout_total, null, false, component);
  }

  /**
   * Wraps a view already inflated from layout_total instead of creating a new one.
   */
  public static LayoutTotalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutTotalBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id; the cast assumes the view really came from
    // layout_total.
    return (LayoutTotalBinding)bind(component, view, R.layout.layout_total);
  }
}
