/*
 * Exposes the wizard's seat selection screen as a FrameLayout container plus the binding of an
 * included badge layout. With no variables declared, the class only stores these two members. It
 * offers the inflate and bind entry points for fragment_wizard_seat_select, where the overloads
 * without a component pass DataBindingUtil's default one.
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
 * Holds the views of fragment_wizard_seat_select.
 */
public abstract class FragmentWizardSeatSelectBinding extends ViewDataBinding {
  /**
   * Binding of the included layout_badge; the badge's views and variables are reached through it.
   */
  @NonNull
  public final LayoutBadgeBinding badge;

  @NonNull
  public final android.widget.FrameLayout fragmentWizardSeatSelectSeatFragmentContainer;

  /**
   * Only stores the members; the subclass passes 0 for _localFieldCount.
   */
  protected FragmentWizardSeatSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBadgeBinding badge,
      android.widget.FrameLayout fragmentWizardSeatSelectSeatFragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.fragmentWizardSeatSelectSeatFragmentContainer = fragmentWizardSeatSelectSeatFragmentContainer;
  }

  @NonNull
  public static FragmentWizardSeatSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, using the default component.
   */
  @NonNull
  public static FragmentWizardSeatSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardSeatSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardSeatSelectBinding>inflateInternal(inflater, R.layout.fragment_wizard_seat_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWizardSeatSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardSeatSelectBinding>inflateInternal(inflater, R.layout.fragment_wizard_seat_select, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_wizard_seat_select.
   */
  public static FragmentWizardSeatSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWizardSeatSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWizardSeatSelectBinding)bind(component, view, R.layout.fragment_wizard_seat_select);
  }
}
