/*
 * Exposes the single divider text view of the concession_search_result_header_view layout and
 * holds a header model that a subclass renders into it. Instances come from the static inflate
 * methods, which inflate that layout, or from bind on a view already inflated from it. Afterwards,
 * setModel supplies the data and getModel returns the last model set.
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
 * Holds the views of concession_search_result_header_view and the variables bound onto them.
 */
public abstract class ConcessionSearchResultHeaderViewBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView listSectionDividerText;

  /**
   * Null until setModel runs; getModel returns it as stored.
   */
  @Bindable
  protected nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultHeaderModel mModel;

  /**
   * Only one view is passed in, so listSectionDividerText is the only view this binding exposes as
   * a field.
   */
  protected ConcessionSearchResultHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView listSectionDividerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listSectionDividerText = listSectionDividerText;
  }

  /**
   * Abstract: the subclass stores the model and decides how and when it is rendered.
   */
  public abstract void setModel(@Nullable nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultHeaderModel model);

  @Nullable
  public nz.co.garlerex.android.movie.abc.feature.concessions.search.ConcessionSearchResultHeaderModel getModel() {
    return mModel;
  }

  /**
   * Delegates with the default component. Following LayoutInflater's rule, the header is added to
   * root only when attachToRoot is true.
   */
  @NonNull
  public static ConcessionSearchResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConcessionSearchResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConcessionSearchResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConcessionSearchResultHeaderViewBinding>inflateInternal(inflater, R.layout.concession_search_result_header_view, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent, using the given component.
   */
  @NonNull
  @Deprecated
  public static ConcessionSearchResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConcessionSearchResultHeaderViewBinding>inflateInternal(inflater, R.layout.concession_search_result_header_view, null, false, component);
  }

  public static ConcessionSearchResultHeaderViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConcessionSearchResultHeaderViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConcessionSearchResultHeaderViewBinding)bind(component, view, R.layout.concession_search_result_header_view);
  }
}
