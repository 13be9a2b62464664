/*
 * Exposes the message text and the delete and cancel buttons of
 * fragment_dialog_delete_account_bottom_sheet as final fields for callers to fill and wire up. It
 * also offers static factories that inflate the layout or bind an existing view. The layout
 * declares no variables, so this binding sets no text or listeners. All inflate and bind overloads
 * resolve through ViewDataBinding using the same layout id.
 */
package nz.co.garlerex.android.movie.abc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Holds the views of fragment_dialog_delete_account_bottom_sheet.
 */
public abstract class FragmentDialogDeleteAccountBottomSheetBinding extends ViewDataBinding {
  /**
   * None of the three views gets text or listeners from this binding, so the host sets the message
   * and the click handling itself.
   */
  @NonNull
  public final android.widget.Button cancelButton;

  @NonNull
  public final android.widget.Button deleteButton;

  @NonNull
  public final android.widget.TextView dialogMessage;

  /**
   * Subclasses pass in the three views taken from the inflated hierarchy; _localFieldCount sizes
   * the table of observed fields.
   */
  protected FragmentDialogDeleteAccountBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.Button cancelButton,
      android.widget.Button deleteButton,
      android.widget.TextView dialogMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.dialogMessage = dialogMessage;
  }

  /**
   * Uses the default component. When attachToRoot is true the new hierarchy is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentDialogDeleteAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentDialogDeleteAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the caller's component unchanged to inflateInternal along with this layout's id.
   */
  @NonNull
  @Deprecated
  public static FragmentDialogDeleteAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogDeleteAccountBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_dialog_delete_account_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Same as above, fixed to no parent and no attach.
   */
  @NonNull
  @Deprecated
  public static FragmentDialogDeleteAccountBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDialogDeleteAccountBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_dialog_delete_account_bottom_sheet, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout, using the default component.
   */
  public static FragmentDialogDeleteAccountBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view came from this layout, because bind resolves the binding
   * class by this layout id.
   */
  @Deprecated
  public static FragmentDialogDeleteAccountBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDialogDeleteAccountBottomSheetBinding)bind(component, view, R.layout.fragment_dialog_delete_account_bottom_sheet);
  }
}
