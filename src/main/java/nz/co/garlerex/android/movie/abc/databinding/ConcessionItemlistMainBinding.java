/*
 * Exposes the three lists and two section headers of the concession_itemlist_main layout, and
 * holds three int values, one per section, that a subclass binds onto them. The static inflate
 * methods build the view tree from R.layout.concession_itemlist_main, while bind wraps one already
 * inflated. Either way, the view fields stay fixed for the life of the object. The three setters
 * are abstract, while the getters only read the stored ints.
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
 * Holds the views of concession_itemlist_main and the variables bound onto them.
 */
public abstract class ConcessionItemlistMainBinding extends ViewDataBinding {
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView concessions;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView deals;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView foryouconcession;

  @NonNull
  public final android.widget.TextView tvDealsHeader;

  @NonNull
  public final android.widget.TextView tvForyouconcessionsHeader;

  /**
   * These int fields start at 0 and keep that value until their setter is called, so a getter
   * called first returns 0.
   */
  @Bindable
  protected int mShowConcessions;

  @Bindable
  protected int mShowForYouConcessions;

  @Bindable
  protected int mShowDeals;

  /**
   * Each list and header is stored once. _localFieldCount sizes the base class's table of observed
   * fields.
   */
  protected ConcessionItemlistMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView concessions,
      androidx.recyclerview.widget.RecyclerView deals,
      androidx.recyclerview.widget.RecyclerView foryouconcession,
      android.widget.TextView tvDealsHeader,
      android.widget.TextView tvForyouconcessionsHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.concessions = concessions;
    this.deals = deals;
    this.foryouconcession = foryouconcession;
    this.tvDealsHeader = tvDealsHeader;
    this.tvForyouconcessionsHeader = tvForyouconcessionsHeader;
  }

  /**
   * The subclass decides how this value reaches the views; the getter below returns only what was
   * stored.
   */
  public abstract void setShowConcessions(@Nullable int showConcessions);

  @Nullable
  public int getShowConcessions() {
    return mShowConcessions;
  }

  public abstract void setShowForYouConcessions(@Nullable int showForYouConcessions);

  @Nullable
  public int getShowForYouConcessions() {
    return mShowForYouConcessions;
  }

  public abstract void setShowDeals(@Nullable int showDeals);

  @Nullable
  public int getShowDeals() {
    return mShowDeals;
  }

  /**
   * The shorter inflate and bind forms fill in the default component from DataBindingUtil and
   * delegate to the deprecated forms, which do the actual inflation or lookup.
   */
  @NonNull
  public static ConcessionItemlistMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent, so the result is not attached anywhere.
   */
  @NonNull
  public static ConcessionItemlistMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcessionItemlistMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcessionItemlistMainBinding>inflateInternal(inflater, R.layout.concession_itemlist_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConcessionItemlistMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConcessionItemlistMainBinding>inflateInternal(inflater, R.layout.concession_itemlist_main, null, false, component);
  }

  /**
   * Wraps an existing view from concession_itemlist_main instead of inflating a new one.
   */
  public static ConcessionItemlistMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcessionItemlistMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the concession_itemlist_main layout id to this type.
    return (ConcessionItemlistMainBinding)bind(component, view, R.layout.concession_itemlist_main);
  }
}
