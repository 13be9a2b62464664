/*
 * Exposes the ticket selection layout's three views as typed fields: the included badge's own
 * binding, a progress bar and a ticket list. Static factories either inflate that layout or attach
 * to an already inflated root. Each inflate overload without a component argument fills in the
 * default binding component and defers to the deprecated form, which passes the layout id to
 * ViewDataBinding.inflateInternal. The bind pair works the same way over an existing view, and the
 * concrete subclass supplies the field values through the protected constructor.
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
 * Holds the views of fragment_wizard_ticket_select.
 */
public abstract class FragmentWizardTicketSelectBinding extends ViewDataBinding {
  /**
   * This is the binding of the included badge layout, not a plain view, so the badge's own
   * variables can be set through it.
   */
  @NonNull
  public final LayoutBadgeBinding badge;

  @NonNull
  public final android.widget.ProgressBar pbTicketlistProgress;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvTicketlistTickets;

  /**
   * Receives views the subclass has already located. The local field count is the number of
   * observable fields this binding will watch.
   */
  protected FragmentWizardTicketSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBadgeBinding badge,
      android.widget.ProgressBar pbTicketlistProgress,
      androidx.recyclerview.widget.RecyclerView rvTicketlistTickets) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.pbTicketlistProgress = pbTicketlistProgress;
    this.rvTicketlistTickets = rvTicketlistTickets;
  }

  @NonNull
  public static FragmentWizardTicketSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent's layout params are applied.
   */
  @NonNull
  public static FragmentWizardTicketSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWizardTicketSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardTicketSelectBinding>inflateInternal(inflater, R.layout.fragment_wizard_ticket_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWizardTicketSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWizardTicketSelectBinding>inflateInternal(inflater, R.layout.fragment_wizard_ticket_select, null, false, component);
  }

  /**
   * Expects the root view of this layout, already inflated, and returns its binding using the
   * default component.
   */
  public static FragmentWizardTicketSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWizardTicketSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWizardTicketSelectBinding)bind(component, view, R.layout.fragment_wizard_ticket_select);
  }
}
