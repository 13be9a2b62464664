/*
 * Exposes the ten views of the concession_grid_item layout as final fields, including the
 * unavailable overlays, and holds one item view-data object for a subclass to render. Instances
 * come from the static inflate methods, which inflate R.layout.concession_grid_item, or from bind,
 * which wraps a view already inflated from that layout. Once an instance exists, setViewData
 * supplies the data and getViewData returns whatever was last set.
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
 * Holds the views of concession_grid_item and the variables bound onto them.
 */
public abstract class ConcessionGridItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.cardview.widget.CardView cardViewConcession;

  @NonNull
  public final android.widget.ImageView helpIcon;

  @NonNull
  public final android.widget.ImageView imageViewConcession;

  @NonNull
  public final android.widget.TextView textViewBadge;

  @NonNull
  public final android.widget.TextView textViewConcessionLoyaltyPoints;

  @NonNull
  public final android.widget.TextView textViewConcessionName;

  @NonNull
  public final android.widget.TextView textViewConcessionPrice;

  @NonNull
  public final android.widget.TextView unavailableLabel;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout unavailableLabelOverlay;

  @NonNull
  public final android.view.View unavailableOverlay;

  /**
   * Null until setViewData is called. The getter neither creates nor replaces it.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemViewData mViewData;

  /**
   * The views arrive in a fixed order and are stored once. Because the fields are final, a
   * different view tree needs a new binding object. _localFieldCount sizes the base class's table
   * of observed fields.
   */
  protected ConcessionGridItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.cardview.widget.CardView cardViewConcession,
      android.widget.ImageView helpIcon,
      android.widget.ImageView imageViewConcession,
      android.widget.TextView textViewBadge,
      android.widget.TextView textViewConcessionLoyaltyPoints,
      android.widget.TextView textViewConcessionName,
      android.widget.TextView textViewConcessionPrice,
      android.widget.TextView unavailableLabel,
      androidx.constraintlayout.widget.ConstraintLayout unavailableLabelOverlay,
      android.view.View unavailableOverlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewConcession = cardViewConcession;
    this.helpIcon = helpIcon;
    this.imageViewConcession = imageViewConcession;
    this.textViewBadge = textViewBadge;
    this.textViewConcessionLoyaltyPoints = textViewConcessionLoyaltyPoints;
    this.textViewConcessionName = textViewConcessionName;
    this.textViewConcessionPrice = textViewConcessionPrice;
    this.unavailableLabel = unavailableLabel;
    this.unavailableLabelOverlay = unavailableLabelOverlay;
    this.unavailableOverlay = unavailableOverlay;
  }

  /**
   * Abstract, so whether a new value triggers a rebind is decided by the subclass.
   */
  public abstract void setViewData(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemViewData viewData);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemViewData getViewData() {
    return mViewData;
  }

  /**
   * root may be null. When attachToRoot is true the item is added to root; otherwise root only
   * supplies layout parameters.
   */
  @NonNull
  public static ConcessionGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Short form that inflates detached, with no parent and the default component.
   */
  @NonNull
  public static ConcessionGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component argument lets a caller supply its own binding component instead of the default.
   * The shorter forms end here, or in the two-argument version below.
   */
  @NonNull
  @Deprecated
  public static ConcessionGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcessionGridItemBinding>inflateInternal(inflater, R.layout.concession_grid_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConcessionGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConcessionGridItemBinding>inflateInternal(inflater, R.layout.concession_grid_item, null, false, component);
  }

  /**
   * Used for a view that already exists, so the layout is not inflated again.
   */
  public static ConcessionGridItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcessionGridItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConcessionGridItemBinding)bind(component, view, R.layout.concession_grid_item);
  }
}
