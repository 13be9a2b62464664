/*
 * Exposes the six views of the concession_foryou_listitem layout as final fields and holds the
 * item view model that a subclass renders onto them. An instance comes either from one of the
 * static inflate methods, which inflate R.layout.concession_foryou_listitem, or from bind, which
 * wraps a view already inflated from that layout. Both paths hand the view tree to
 * ViewDataBinding, which returns the concrete binding. After that, setViewModel supplies the data
 * and getViewModel reads it back.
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
 * Holds the views of concession_foryou_listitem and the variables bound onto them.
 */
public abstract class ConcessionForyouListitemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ForYouItem;

  @NonNull
  public final android.widget.ImageButton ForYouMinus;

  @NonNull
  public final android.widget.TextView ForYouName;

  @NonNull
  public final android.widget.ImageButton ForYouPlus;

  @NonNull
  public final android.widget.TextView ForYouQuantity;

  @NonNull
  public final android.widget.ImageButton ForYouRoundPlus;

  /**
   * Last model given to setViewModel. It is null until then, and getViewModel returns it exactly
   * as stored.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking. The views arrive already looked up, so each field is set once here and never changes
   * afterwards.
   */
  protected ConcessionForyouListitemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ForYouItem,
      android.widget.ImageButton ForYouMinus,
      android.widget.TextView ForYouName,
      android.widget.ImageButton ForYouPlus,
      android.widget.TextView ForYouQuantity,
      android.widget.ImageButton ForYouRoundPlus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ForYouItem = ForYouItem;
    this.ForYouMinus = ForYouMinus;
    this.ForYouName = ForYouName;
    this.ForYouPlus = ForYouPlus;
    this.ForYouQuantity = ForYouQuantity;
    this.ForYouRoundPlus = ForYouRoundPlus;
  }

  /**
   * Abstract, so the subclass can store the model, mark it dirty and request a rebind in one step.
   */
  public abstract void setViewModel(@Nullable nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel viewModel);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.foryouconcessions.ForYouConcessionItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Fills in the default binding component. attachToRoot decides whether the inflated row is added
   * to root or only takes layout parameters from it.
   */
  @NonNull
  public static ConcessionForyouListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the row is not attached anywhere and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ConcessionForyouListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcessionForyouListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcessionForyouListitemBinding>inflateInternal(inflater, R.layout.concession_foryou_listitem, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConcessionForyouListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConcessionForyouListitemBinding>inflateInternal(inflater, R.layout.concession_foryou_listitem, null, false, component);
  }

  /**
   * Wraps a view already inflated from concession_foryou_listitem instead of inflating a new one.
   */
  public static ConcessionForyouListitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcessionForyouListitemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConcessionForyouListitemBinding)bind(component, view, R.layout.concession_foryou_listitem);
  }
}
