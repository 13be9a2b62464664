/*
 * Exposes the views of list_menu_row_item, namely a title TextView and a plain View named
 * menuSelected, plus one bindable String, entryText. The static inflate and bind factories pass
 * this layout's id to ViewDataBinding, which builds the subclass. That subclass implements
 * setEntryText and copies the text into the title.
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
 * Holds the views of list_menu_row_item and the variables bound onto them.
 */
public abstract class ListMenuRowItemBinding extends ViewDataBinding {
  /**
   * Receives entryText during a rebind.
   */
  @NonNull
  public final android.widget.TextView listMenuRowItemTitle;

  /**
   * Exposed only as a field. No binding step changes it, so callers set its state directly.
   */
  @NonNull
  public final android.view.View menuSelected;

  @Bindable
  protected java.lang.String mEntryText;

  protected ListMenuRowItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView listMenuRowItemTitle,
      android.view.View menuSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listMenuRowItemTitle = listMenuRowItemTitle;
    this.menuSelected = menuSelected;
  }

  /**
   * The subclass stores the text and schedules a rebind. null is allowed and is passed to setText
   * as is.
   */
  public abstract void setEntryText(@Nullable java.lang.String entryText);

  @Nullable
  public java.lang.String getEntryText() {
    return mEntryText;
  }

  @NonNull
  public static ListMenuRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component for callers that do not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListMenuRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root element's layout parameters stay
    // unresolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListMenuRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Each inflate overload ends here, where inflateInternal inflates R.layout.list_menu_row_item.
    return ViewDataBinding.<ListMenuRowItemBinding>inflateInternal(inflater, R.layout.list_menu_row_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ListMenuRowItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ListMenuRowItemBinding>inflateInternal(inflater, R.layout.list_menu_row_item, null, false, component);
  }

  public static ListMenuRowItemBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListMenuRowItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires a view from this layout, whose id picks the binding type.
    return (ListMenuRowItemBinding)bind(component, view, R.layout.list_menu_row_item);
  }
}
